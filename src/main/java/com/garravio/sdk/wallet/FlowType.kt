package com.garravio.sdk.wallet

/** Where a stored-value top-up starts from, sent as the recommendation's source. */
enum class FlowType {
    Default,
    OnlinePaymentPage,
}
