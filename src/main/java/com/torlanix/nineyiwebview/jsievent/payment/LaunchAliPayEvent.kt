/*
 * Carries the LaunchAliPay event payload under JsiMethod.Payment; Gson fills launchUrl and
 * payChannelUrl from the same-named JSON keys, and either may be null.
 */
package com.torlanix.nineyiwebview.jsievent.payment

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "LaunchAliPay",
    method = JsiMethod.Payment,
)
data class LaunchAliPayEvent(
    @SerializedName("launchUrl")
    val launchUrl: String?,
    @SerializedName("payChannelUrl")
    val payChannelUrl: String?,
)
