/*
 * Gson payload of the TriggerApp "Redirect" event: the target url plus an optional action string
 * that picks how the url is opened.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "Redirect", method = JsiMethod.TriggerApp)
data class RedirectEvent(
    @SerializedName("url") val url: String,
    @SerializedName("action") val action: String?
)
