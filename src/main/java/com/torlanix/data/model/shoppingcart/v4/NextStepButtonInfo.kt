package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** Whether the cart's next step (checkout) button is enabled, and the message shown when it is not. */
data class NextStepButtonInfo(
    @SerializedName("IsEnable")
    val isEnable: Boolean?,
    @SerializedName("DisableMessage")
    val disableMessage: String?,
)
