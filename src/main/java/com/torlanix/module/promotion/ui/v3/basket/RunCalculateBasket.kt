/*
 * Fetches the promotion basket recalculated for the given calculate status and hands it to
 * successListener. On any error, failListener is always called, and ApiErrorHandler is notified
 * first only when needCheckApiFail is set.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.retrofit.ApiErrorHandler

private suspend fun runCalculateBasket(
    needCheckApiFail: Boolean,
    chooseStatusApi: String,
    successListener: OnFetchPromotionBasketListener,
    failListener: OnFetchPromotionBasketListener,
) {
    try {
        val basketList = WebApiClient.getPromotionEngineBasketListAfterCalculate(
            calculateStatus = chooseStatusApi,
            deviceType = "AndroidApp"
        )
        successListener.onFetchSuccess(basketList)
    } catch (t: Throwable) {
        if (needCheckApiFail) {
            ApiErrorHandler.handleError(t)
        }
        failListener.onFetchFailed()
    }
}
