/*
 * Stripe's Google Pay result, carrying the payment method id as paymentMethodId.
 */
package com.torlanix.module.shoppingcart.v2.payment.googlepay

import com.google.gson.annotations.SerializedName

data class StripeGooglePayResult(
    @SerializedName("paymentMethodId")
    val paymentMethodId: String,
) : GooglePayResult
