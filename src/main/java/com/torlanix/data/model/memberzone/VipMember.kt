/*
 * The member's numeric id, outer id and status type, mapped from MemberId, OuterId and
 * StatusTypeDef.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class VipMember(
    @SerializedName("MemberId")
    val memberId: Long,
    @SerializedName("OuterId")
    val outerId: String?,
    @SerializedName("StatusTypeDef")
    val statusTypeDef: String?,
)
