/*
 * Fetches the Footer page of the Home screen into the bottom bar view model's page data. Failures
 * leave the value unchanged and reach ApiErrorHandler only when showError is true.
 */
package com.torlanix.views

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

internal suspend fun loadBottomNavigationPageData(
    showError: Boolean,
    model: NyBottomNavigationViewModel
) {
    try {
        model.mutablePageData
            .value = model
            .useCase
            .getConfigByPage(CustomUIScreenType.Home, CustomUIPageType.Footer)
    } catch (tr: Throwable) {
        if (showError) {
            ApiErrorHandler.handleError(tr)
        }
    }
}
