/*
 * JSON reply sent to the page for a Google Pay request, holding a status, a message that defaults
 * to empty, optional result data and the provider used.
 */
package com.torlanix.module.shoppingcart.v2.payment.googlepay

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.GooglePayPaymentServiceProvider

data class GooglePayResponse(
    @SerializedName("status")
    val status: GooglePayStatus,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("data")
    val data: GooglePayResult? = null,

    @SerializedName("paymentServiceProvider")
    val paymentServiceProvider: GooglePayPaymentServiceProvider,
)
