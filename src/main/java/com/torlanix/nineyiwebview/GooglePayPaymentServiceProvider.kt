/*
 * Gson maps the JSON name PaymentMiddleware to the Stripe constant.
 */
package com.torlanix.nineyiwebview

import com.google.gson.annotations.SerializedName

enum class GooglePayPaymentServiceProvider{
    @SerializedName("TapPay")
    TapPay,
    @SerializedName("PaymentMiddleware")
    Stripe,
}
