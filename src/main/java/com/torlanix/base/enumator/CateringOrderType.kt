/*
 * Turns a raw order-type string into TAKEOUT or DELIVERY, ignoring case, and returns UNDEFINED for
 * null or unrecognised values.
 */
package com.torlanix.base.enumator

import kotlin.jvm.JvmStatic

enum class CateringOrderType(val value: String) {
    TAKEOUT("takeout"),
    DELIVERY("delivery"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun from(value: String?): CateringOrderType {
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }

        /**
         * Lowercase keys built lazily, so "DELIVERY" matches the "delivery" key.
         */
        private val valueMap by lazy {
            values().associateBy { it.value.lowercase() }
        }
    }
}
