/*
 * Fetches the Header page config for a screen type into the top bar view model's page data.
 * Failures leave the value unchanged and reach ApiErrorHandler only when showError is true.
 */
package com.torlanix.views

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

internal suspend fun loadTopBarPageData(
    showError: Boolean,
    model: CustomUITopBarViewModel,
    type: CustomUIScreenType,
) {
    try {
        model.mutablePageData
            .value = model
            .useCase
            .getConfigByPage(type, CustomUIPageType.Header)
    } catch (tr: Throwable) {
        if (showError) {
            ApiErrorHandler.handleError(tr)
        }
    }
}
