package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetLineBindingDisplay answer: where the member zone prompts to bind a LINE account (card, hint,
 * popup).
 */
data class LineBindingDisplay(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Data(
        @SerializedName("LineBindingCard")
        val lineBindingCard: Boolean? = null,
        @SerializedName("LineBindingHint")
        val lineBindingHint: Boolean? = null,
        @SerializedName("LineBindingPopup")
        val lineBindingPopup: Boolean? = null,
    )
}
