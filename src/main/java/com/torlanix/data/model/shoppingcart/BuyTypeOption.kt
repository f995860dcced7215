/*
 * Defines the two purchase types, and Gson maps the JSON strings "1" and "2" onto them.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

enum class BuyTypeOption(val value: Int) {
    @SerializedName("1")
    Regular(1),

    @SerializedName("2")
    OnlyOnce(2),
    ;

    companion object {
        /**
         * Null or unmatched input, such as from(3), falls back to Regular.
         */
        fun from(value: Int?): BuyTypeOption {
            for (option in entries) {
                if (value != null && value == option.value) return option
            }
            return Regular // Set this as a default
        }
    }
}
