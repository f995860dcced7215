/*
 * Asks the custom UI use case for the sidebar's FrequentlyUsed page config and stores the result
 * in the view model's status holder.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

suspend fun FrequentlyUsedViewModel.loadFrequentlyUsedPageData(showError: Boolean) {
    try {
        _frequentlyUsedPageDataStatus.value = customUIUseCase.getConfigByPage(
            CustomUIScreenType.SideBar,
            CustomUIPageType.FrequentlyUsed
        )
    } catch (e: Throwable) {
        // On failure the stored value stays as it was. The error goes to ApiErrorHandler only when
        // showError is true and is dropped otherwise.
        if (showError) {
            ApiErrorHandler.handleError(e)
        }
    }
}
