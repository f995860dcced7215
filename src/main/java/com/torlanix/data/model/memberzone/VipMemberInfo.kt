/*
 * The member's full name, gender as a number and carrier code, mapped from the answer.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class VipMemberInfo(
    @SerializedName("FullName")
    val fullName: String?,
    @SerializedName("Gender")
    val gender: Long,
    @SerializedName("CarrierCode")
    val carrierCode: String?,
)
