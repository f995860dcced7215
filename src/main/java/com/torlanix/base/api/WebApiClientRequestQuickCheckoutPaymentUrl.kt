/*
 * Requests a quick-checkout payment from the web API service for a given request body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.px.QuickCheckoutPayment
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebApiClient.requestQuickCheckoutPaymentUrl(body: QuickCheckoutRequestBody): QuickCheckoutPayment {
    // Runs on the IO dispatcher, which keeps the network call off the caller's thread.
    return withContext(Dispatchers.IO) {
        webApiService.requestQuickCheckoutPaymentUrl(body).unwrapBody()
    }
}
