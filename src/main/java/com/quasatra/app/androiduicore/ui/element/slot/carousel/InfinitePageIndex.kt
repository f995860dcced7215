package com.quasatra.app.androiduicore.ui.element.slot.carousel

/**
 * The page an infinite carousel of [pageCount] real pages starts on: the middle of its virtual
 * page range, on a multiple of [pageCount] so that page % pageCount is the first real page and
 * the user can scroll far either way.
 */
fun getInfiniteInitialIndex(pageCount: Int): Int {
    if (pageCount <= 0) return 0
    val middle = Int.MAX_VALUE / 2
    return middle - middle % pageCount
}
