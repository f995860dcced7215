/*
 * Carries the LaunchWeChatPay event payload under JsiMethod.Payment; like the AliPay event, it
 * reads nullable launchUrl and payChannelUrl from same-named JSON keys.
 */
package com.torlanix.nineyiwebview.jsievent.payment

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "LaunchWeChatPay",
    method = JsiMethod.Payment,
)
data class LaunchWeChatPayEvent(
    @SerializedName("launchUrl")
    val launchUrl: String?,
    @SerializedName("payChannelUrl")
    val payChannelUrl: String?,
)
