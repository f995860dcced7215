/*
 * Runs one fetch of recommended modules through the presenter's repo and sends the result to the
 * presenter's view. Three flags decide whether loading is hidden on success, whether it is hidden
 * on failure, and whether errors are reported.
 */
package com.torlanix.module.infomodule.ui.home

import com.torlanix.base.retrofit.ApiErrorHandler

class InfoModuleRecommendFetchListData(
    val presenter: InfoModuleRecommendPresenter,
    val hideLoadingOnSuccess: Boolean,
    val hideLoadingOnError: Boolean,
    val reportError: Boolean,
) {
    /**
     * Never throws to its caller, and skips every view call while presenter.view is null.
     */
    suspend fun fetch() {
        try {
            val wrappers = presenter.repo.getInfoModuleRecommend()
            if (wrappers.isNotEmpty()) {
                presenter.view?.showInfoModules(wrappers)
            } else {
                presenter.view?.showEmptyView()
            }
            if (hideLoadingOnSuccess) {
                presenter.view?.hideLoading()
            }
        } catch (ex: Throwable) {
            if (reportError) {
                ApiErrorHandler.handleError(ex)
            }
            if (hideLoadingOnError) {
                presenter.view?.hideLoading()
            }
        }
    }
}
