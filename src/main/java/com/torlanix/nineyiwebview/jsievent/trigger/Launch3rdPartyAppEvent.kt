/*
 * Holds the payload of the event named Launch3rdPartyApp, tagged TriggerApp; Gson reads appName
 * from the JSON key appName.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "Launch3rdPartyApp", method = JsiMethod.TriggerApp)
data class Launch3rdPartyAppEvent(
    @SerializedName("appName")
    val appName: String,
)
