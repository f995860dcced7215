/*
 * Lists how a card operation is validated: by part or all of the card code, or by a cellphone
 * verify code.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

enum class MembershipCardOperationValidateRule {
    @SerializedName("None")
    None,

    @SerializedName("SuffixMembershipCardCode")
    SuffixMembershipCardCode,

    @SerializedName("PrefixMembershipCardCode")
    PrefixMembershipCardCode,

    @SerializedName("FullMembershipCardCode")
    FullMembershipCardCode,

    @SerializedName("CellphoneVerifyCode")
    CellphoneVerifyCode,

    @SerializedName("Unknown")
    Unknown;

    companion object {
        /**
         * Only an exact name matches, so null or any unlisted string, such as "None " with a
         * trailing space, falls back to Unknown.
         */
        fun from(rule: String?): MembershipCardOperationValidateRule {
            return values().firstOrNull { it.name == rule }
                ?: Unknown
        }
    }
}
