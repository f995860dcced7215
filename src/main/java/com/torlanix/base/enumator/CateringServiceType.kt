/*
 * Resolves a service-type string to its constant, ignoring case, and returns UNDEFINED when
 * nothing matches.
 */
package com.torlanix.base.enumator

import kotlin.jvm.JvmStatic

enum class CateringServiceType(val value: String) {
    TAKEOUT_OR_DELIVERY("TakeoutOrDelivery"),
    RESERVATION_TABLE("TableReservation"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun from(value: String?): CateringServiceType {
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }

        /**
         * The mixed-case values are lowercased here, so "tablereservation" or "TABLERESERVATION"
         * both yield RESERVATION_TABLE.
         */
        private val valueMap by lazy {
            values().associateBy { it.value.lowercase() }
        }
    }
}
