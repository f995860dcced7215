/*
 * Stops loading, then selects the pay type that a recommendation response maps to, if there is
 * one.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType

internal class PaymentResultHandler(private val viewModel: PayOfflineViewModel) : suspend (RecommendationsData) -> Unit {
    override suspend operator fun invoke(response: RecommendationsData): Unit {
        viewModel.loading.value = false
        // Data that is not a PaymentRecommendation gives null here, and a type is selected only
        // when from returns non-null.
        val payType = PaymentMethodType.from((response.data as? PaymentRecommendation)?.payType)
        payType?.let { viewModel.selectPayType(it) }
    }
}
