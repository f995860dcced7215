/*
 * Icon shape for sale page groups, with Gson names that match the stored strings.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.annotations.SerializedName

enum class SalePageGroupIconStyle(val value: String) {
    @SerializedName("Circle")
    Circle("Circle"),

    @SerializedName("Square")
    Square("Square");

    companion object {
        fun from(style: String?): SalePageGroupIconStyle {
            // Matching is exact and case-sensitive, so null or "circle" yields Square.
            return entries.find { it.value == style } ?: Square
        }
    }
}
