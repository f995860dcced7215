package com.torlanix.module.shoppingcart.v2.payment.googlepay

import com.google.gson.annotations.SerializedName

/** TapPay's Google Pay result sent to the page under the data field: the prime and the card behind it. */
data class TapPayGooglePayResult(
    @SerializedName("prime")
    val prime: String,
    @SerializedName("cardInfo")
    val cardInfo: TapPayCardInfo,
) : GooglePayResult

/** The card of a TapPay prime, as the card server describes it. */
data class TapPayCardInfo(
    @SerializedName("bin")
    val bin: String,
    @SerializedName("issuer")
    val issuer: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("funding")
    val funding: String,
    @SerializedName("cardType")
    val cardType: String,
    @SerializedName("tappayType")
    val tappayType: Int,
    @SerializedName("tappayStatus")
    val tappayStatus: Int,
    @SerializedName("cardIdentifier")
    val cardIdentifier: String,
    @SerializedName("bankIdentifier")
    val bankIdentifier: String,
    @SerializedName("binCode")
    val binCode: String,
)
