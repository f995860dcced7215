/*
 * Forces the custom UI use case to refresh its local config.
 */
package com.torlanix.welcomepage

import com.torlanix.customui.CustomUIUseCase

suspend fun customUiConfigTask(customUiUseCase: CustomUIUseCase) {
    customUiUseCase.forceUpdateLocalConfig()
}
