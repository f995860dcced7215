/*
 * Maps order-option codes 1 and 2 to constants, which JSON carries as strings; from returns null
 * for any other Int, such as 3, and for null.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

enum class RegularOrderOption(val value: Int) {
    @SerializedName("1")
    Regular(1),

    @SerializedName("2")
    HasBuyOnce(2);

    companion object {
        fun from(value: Int?): RegularOrderOption? {
            values().forEach {
                if (value == it.value) {
                    return it
                }
            }

            return null
        }
    }
}
