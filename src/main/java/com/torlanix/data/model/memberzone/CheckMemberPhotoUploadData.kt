package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * CheckMemberPhotoUpload answer: API0001 with the new avatar URL once the uploaded photo is
 * accepted, API0002 when it was refused.
 */
data class CheckMemberPhotoUploadData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Data(
        @SerializedName("AvatarUrl")
        val avatarUrl: String? = null,
    )
}
