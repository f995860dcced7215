package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * StartUploadMemberPhoto answer: the storage URL the photo is posted to and the form fields that
 * must go with it.
 */
data class UploadMemberPhotoData(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Data(
        @SerializedName("UploadUrl")
        val uploadUrl: String? = null,
        @SerializedName("Fields")
        val fields: Map<String, Any>? = null,
    )
}
