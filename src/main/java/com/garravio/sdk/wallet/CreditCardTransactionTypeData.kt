/*
 * Moshi-mapped card details for a credit card transaction, marked as a WalletOptionMarker. Every
 * field defaults to an empty string when its argument is omitted.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardTransactionTypeData(
    @Json(name = "cardBrand") val cardBrand: String = "",
    @Json(name = "cardCode") val cardCode: String = "",
    @Json(name = "firstSix") val firstSix: String = "",
    @Json(name = "lastFour") val lastFour: String = "",
    @Json(name = "issuer") val issuer: String = "",
    @Json(name = "provider") val provider: String = "",
) : WalletOptionMarker
