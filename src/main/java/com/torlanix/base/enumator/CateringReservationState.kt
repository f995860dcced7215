/*
 * Resolves a reservation-state string to WAITING or SEATED, ignoring case, with UNDEFINED as the
 * result for null or unmatched input.
 */
package com.torlanix.base.enumator

import kotlin.jvm.JvmStatic

enum class CateringReservationState(val value: String) {
    WAITING("waiting"),
    SEATED("seated"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun from(value: String?): CateringReservationState {
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }

        /**
         * Lazily built map; "Seated" is lowercased to "seated" before lookup.
         */
        private val valueMap by lazy {
            values().associateBy { it.value.lowercase() }
        }
    }
}
