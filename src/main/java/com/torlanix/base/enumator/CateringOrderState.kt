/*
 * Maps a raw order-state string to its constant, ignoring case, and falls back to UNDEFINED for
 * null or unknown text.
 */
package com.torlanix.base.enumator

import kotlin.jvm.JvmStatic

enum class CateringOrderState(val value: String) {
    NEW("new"),
    ACCEPTED("accepted"),
    READY("ready"),
    PICKED_UP("pickedup"),
    UNDEFINED("");

    companion object {
        @JvmStatic
        fun from(value: String?): CateringOrderState {
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }

        /**
         * This map is built once on first use. Its lowercase keys let from("PickedUp") find
         * PICKED_UP.
         */
        private val valueMap by lazy {
            values().associateBy { it.value.lowercase() }
        }
    }
}
