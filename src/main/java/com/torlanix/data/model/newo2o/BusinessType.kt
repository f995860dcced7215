package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

enum class BusinessType(
    val value: String
) {
    /**
     * SerializedName keeps Gson mapping to the exact wire strings, independent of enum constant
     * names.
     */
    @SerializedName("Direct")
    Direct("Direct"),

    @SerializedName("Dealer")
    Dealer("Dealer"),

    @SerializedName("Undefined")
    Undefined("Undefined");

    companion object {

        /**
         * Returns [BusinessType] if the [value] is matched with any entry
         * of [BusinessType], otherwise return [Undefined]
         */
        @JvmStatic
        fun from(value: String?): BusinessType {
            // Case-insensitive match, so "direct" yields Direct; null or unknown strings fall back
            // to Undefined.
            return entries.firstOrNull { value?.equals(it.value, ignoreCase = true) == true } ?: Undefined
        }

        /**
         * Returns the value string from enum type, [type] is null then return
         * [Undefined].value
         */
        @JvmStatic
        fun getValue(type: BusinessType?): String {
            // Null type maps to "Undefined", never null.
            return type?.value ?: Undefined.value
        }
    }
}
