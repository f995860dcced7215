package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType2

class PaymentResultHandler(private val viewModel: WalletViewModel9) : suspend (RecommendationsResponse) -> Unit {
    override suspend operator fun invoke(response: RecommendationsResponse): Unit {
        viewModel.loadingLiveData.value = false
        // A non-recommendation payload or unknown pay type yields null, and nothing is selected.
        val payType = PayType2.from((response.data as? PaymentRecommendation)?.payType)
        payType?.let { viewModel.selectPaymentType(it) }
    }
}
