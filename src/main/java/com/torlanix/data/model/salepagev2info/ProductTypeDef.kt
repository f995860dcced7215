/*
 * Maps product type strings to enum constants.
 */
package com.torlanix.data.model.salepagev2info

enum class ProductTypeDef(val type: String) {
    Virtual("Virtual"),
    Physical("Physical");

    companion object {
        /**
         * Matching ignores case, and null or unknown input returns null.
         */
        @JvmStatic
        fun from(type: String?): ProductTypeDef? = entries.find { type.equals(other = it.type, ignoreCase = true) }
    }
}
