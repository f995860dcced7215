package com.torlanix.base.enumator

/**
 * How a sale-page list lays out its products, by the "m" value of its links: b (big pictures),
 * l (list rows) or s (small pictures, two a row).
 */
enum class ListMode {
    b,
    l,
    s;

    companion object {
        @JvmField
        val Default: ListMode = s

        /** The mode the shop's setting names, Default when it names none. */
        @JvmStatic
        fun getListMode(mode: String?): ListMode = entries.firstOrNull { it.name.equals(mode, ignoreCase = true) } ?: Default
    }
}
