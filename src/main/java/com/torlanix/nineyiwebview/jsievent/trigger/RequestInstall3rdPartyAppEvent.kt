/*
 * Holds the payload of the event named RequestInstall3rdPartyApp, tagged with
 * JsiMethod.TriggerApp; Gson reads appName from the JSON key appName.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "RequestInstall3rdPartyApp", method = JsiMethod.TriggerApp)
data class RequestInstall3rdPartyAppEvent(
    @SerializedName("appName")
    val appName: String,
)
