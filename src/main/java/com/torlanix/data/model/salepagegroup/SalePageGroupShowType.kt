/*
 * Display mode for sale page groups, with Gson names that match the stored strings.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.annotations.SerializedName

enum class SalePageGroupShowType(val value: String) {
    @SerializedName("Show")
    Show("Show"),

    @SerializedName("Hide")
    Hide("Hide"),

    @SerializedName("Normal")
    Normal("Normal"),
    ;

    companion object {
        fun from(type: String?): SalePageGroupShowType {
            // Lookup is exact and case-sensitive, so null or any other string, such as "show",
            // falls back to Normal.
            return entries.find { it.value == type } ?: Normal
        }
    }
}
