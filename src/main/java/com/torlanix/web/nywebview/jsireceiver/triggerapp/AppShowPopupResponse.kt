package com.torlanix.web.nywebview.jsireceiver.triggerapp

import com.google.gson.annotations.SerializedName

/** A popup button from the page (AppShowPopupEventData): its label and the value it answers with. */
data class ButtonData(
    @SerializedName("text") val text: String?,
    @SerializedName("value") val value: String?,
)

/** What AppShowPopupReceiver answers the page: the pressed button ("A" or "B") and its value. */
data class AppShowPopupResponse(
    @SerializedName("button") val button: String,
    @SerializedName("value") val value: String?,
)
