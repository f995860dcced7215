package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/** A promotion's additional info: the prompt about the regions it applies to. */
data class PromotionAdditionalInfoResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Data?,
) {
    data class Data(
        @SerializedName("Prompt")
        val prompt: Prompt?,
    )

    data class Prompt(
        @SerializedName("Message")
        val message: String?,
    )
}
