package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** RemoveMemberPhoto answer: API0001 when the member's photo was deleted. */
data class RemoveMemberPhotoData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
)
