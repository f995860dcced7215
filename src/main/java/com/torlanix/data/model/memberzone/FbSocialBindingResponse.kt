package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * FbSocialBinding answer; its return code tells the outcome (see [FbSocialBindingResult]).
 */
data class FbSocialBindingResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
