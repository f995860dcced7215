package com.torlanix.module.shoppingcart.v2.payment.easywallet

import com.google.gson.annotations.SerializedName

/**
 * The JSON body sent back to the page for an EasyWallet launch (as GooglePayResponse is for Google
 * Pay): the outcome, a message for a failure, and TapPay's prime on success.
 */
data class EasyWalletJsiResponse(
    @SerializedName("status")
    val status: EasyWalletResultStatus,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: EasyWalletTapPayPrime?,
)

/** The outcome of an EasyWallet launch as told to the page. */
enum class EasyWalletResultStatus {
    SUCCESS,
    ERROR,
}

/** TapPay's prime of an EasyWallet payment, sent under the data field. */
data class EasyWalletTapPayPrime(
    @SerializedName("prime")
    val prime: String,
)
