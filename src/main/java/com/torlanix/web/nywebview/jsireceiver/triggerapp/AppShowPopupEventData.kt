/*
 * Gson-mapped payload of the TriggerApp ShowPopup JSI event, holding a popup's title, message and
 * up to two buttons, each of which stays null when the page omits it.
 */
package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(method = JsiMethod.TriggerApp, eventName = "ShowPopup")
data class AppShowPopupEventData(
    @SerializedName("title")
    var title: String?,

    @SerializedName("message")
    var message: String?,

    @SerializedName("buttonA")
    var buttonA: ButtonData?,

    @SerializedName("buttonB")
    var buttonB: ButtonData?
)
