/*
 * Parses the promotion display setting from JSON or from a raw string, giving Unknown when no
 * value matches.
 */
package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

enum class PromotionDisplaySetting(val value: String) {
    @SerializedName(value = "All")
    All("All"),

    @SerializedName(value = "Member")
    Member("Member"),

    Unknown(""),
    ;

    companion object {

        @JvmStatic
        fun from(value: String?): PromotionDisplaySetting {
            // The match ignores case, so "member" returns Member.
            return PromotionDisplaySetting.entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: Unknown
        }
    }
}
