/*
 * Holds the event named LaunchWallet, tagged TriggerApp; its nullable target string can be turned
 * into an entry by WalletTarget.from.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "LaunchWallet", method = JsiMethod.TriggerApp)
data class LaunchWalletEvent(
    @SerializedName("target")
    val target: String?,
)
