package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/** The transaction-type data of an online credit card transaction: its instalment count. */
data class CreditCardTransactionData(
    @Json(name = "instalment")
    val instalment: Int? = null,
) : WalletOptionMarker
