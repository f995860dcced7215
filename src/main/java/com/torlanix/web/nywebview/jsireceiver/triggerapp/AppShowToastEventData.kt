/*
 * Gson payload for the TriggerApp "ShowToast" bridge event; its annotation supplies the event name
 * and method that the receivers read.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "ShowToast", method = JsiMethod.TriggerApp)
data class AppShowToastEventData(
    @SerializedName("toastType") val toastType: String?,
    @SerializedName("message") val message: String?,
)
