/*
 * Wraps the member data answer: ReturnCode and Message beside the Data object, held in datum.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class VipMemberDataRoot(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val datum: VipMemberData?,
    @SerializedName("Message")
    val message: String?,
)
