package com.torlanix.views

/**
 * Index of the middle item, defined only for odd sizes: 0 for one item, 2 for five, and -1 when
 * the list is empty or has an even size.
 */
val List<*>.centerIndex: Int
    get() = when {
        this.isEmpty() -> -1
        this.size == 1 -> 0
        this.size % 2 != 0 -> this.size / 2
        else -> -1
    }
