/*
 * Carries the LaunchGooglePay event payload under JsiMethod.Payment: a
 * GooglePayPaymentServiceProvider read from key paymentServiceProvider, and a totalPayment amount.
 */
package com.torlanix.nineyiwebview.jsievent.payment

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.GooglePayPaymentServiceProvider
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import java.math.BigDecimal

@JsiEvent(
    eventName = "LaunchGooglePay",
    method = JsiMethod.Payment,
)
/**
 * The provider is declared non-null while totalPayment may be null; BigDecimal keeps the amount
 * free of floating-point rounding.
 */
data class LaunchGooglePayEvent(
    @SerializedName("paymentServiceProvider")
    val paymentServiceProvider: GooglePayPaymentServiceProvider,
    @SerializedName("totalPayment")
    val totalPayment: BigDecimal?,
)
