/*
 * Maps a member-targeting type for promotions between its JSON name, a display string and a
 * numeric code. Gson reads the serialized names, while the two lookups turn raw numbers or strings
 * into a constant, with Unknown as the fallback.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

enum class TargetMemberType(val stringValue: String, val numberValue: Int) {
    @SerializedName(
        value = "All"
    )
    All(
        stringValue = "All",
        numberValue = 0,
    ),

    @SerializedName(
        value = "MemberTier"
    )
    MemberTier(
        stringValue = "MemberTier",
        numberValue = 1
    ),

    @SerializedName(
        value = "MemberCollection"
    )
    MemberCollection(
        stringValue = "MemberCollection",
        numberValue = 2
    ),

    /**
     * Unknown has no serialized name and exists only as the lookup fallback.
     */
    Unknown(
        stringValue = "",
        numberValue = -1
    ),
    ;

    companion object {

        @JvmStatic
        fun fromNumber(value: Int?): TargetMemberType {
            // A null input matches nothing, so it yields Unknown; for example, 2 gives
            // MemberCollection and 7 gives Unknown.
            return TargetMemberType.entries.firstOrNull { value != null && value == it.numberValue }
                ?: Unknown
        }

        @JvmStatic
        fun fromString(value: String?): TargetMemberType {
            return TargetMemberType.entries.firstOrNull {
                // Matching ignores case, so "membertier" gives MemberTier, and null gives Unknown.
                it.stringValue.equals(value, ignoreCase = true)
            } ?: Unknown
        }
    }
}
