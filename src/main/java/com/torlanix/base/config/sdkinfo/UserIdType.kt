/*
 * Identifies which kind of user id an SDK receives; from() maps a raw string to a constant.
 */
package com.torlanix.base.config.sdkinfo

import com.google.gson.annotations.SerializedName

enum class UserIdType(val value: String) {
    @SerializedName("MemberCode")
    MemberCode("MemberCode"),
    @SerializedName("OuterId")
    OuterId("OuterId");

    companion object {
        // Unmatched or null values fall back to MemberCode
        fun from(type: String?): UserIdType {
            // The match is exact and case-sensitive, so "outerId" yields MemberCode.
            return UserIdType.values().firstOrNull { it.value == type } ?: MemberCode
        }
    }
}
