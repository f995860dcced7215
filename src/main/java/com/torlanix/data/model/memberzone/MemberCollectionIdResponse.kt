package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/**
 * GetMemberCollectionIds answer: the ids of the member collections the member belongs to.
 */
data class MemberCollectionIdResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: List<String>? = null,
    @SerializedName("Message")
    val message: String? = null,
)
