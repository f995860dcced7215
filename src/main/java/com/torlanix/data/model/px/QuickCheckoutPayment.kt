/*
 * Gson model of a quick checkout reply: a return code, a message, and a nested object carrying the
 * app payment URL.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

data class QuickCheckoutPayment(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: PaymentUrl?
) {
    data class PaymentUrl(
        @SerializedName("AppPaymentUrl")
        val appPaymentUrl: String?
    )
}
