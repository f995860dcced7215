/*
 * Carries the LaunchEasyWallet event payload under JsiMethod.Payment; its nullable link comes from
 * the JSON key url, not launchUrl as in the 2C2P event.
 */
package com.torlanix.nineyiwebview.jsievent.payment

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "LaunchEasyWallet",
    method = JsiMethod.Payment,
)
data class LaunchEasyWalletEvent(
    @SerializedName("url")
    val url: String?,
)
