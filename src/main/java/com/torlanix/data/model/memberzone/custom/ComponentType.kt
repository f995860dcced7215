package com.torlanix.data.model.memberzone.custom

/**
 * A kind of block or item of the custom member zone, named by the value the layout sends.
 */
interface ComponentType {
    val value: String

    companion object {
        /**
         * The type among [types] whose value is [value], or null when none matches.
         */
        fun <T : ComponentType> from(value: String?, types: List<T>): T? = types.firstOrNull { it.value == value }
    }
}
