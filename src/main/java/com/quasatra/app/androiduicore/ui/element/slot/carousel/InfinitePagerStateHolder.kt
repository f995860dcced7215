/*
 * Wraps a PagerState so carousel navigation works for both looping and finite pagers. Raw pager
 * indices are reduced to exact item indices with a modulo. At either end of the raw range, the
 * holder first jumps without animation to a reset index and then animates.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.pager.PagerState

class InfinitePagerStateHolder(
    val isInfinite: Boolean,
    val exactPageCount: () -> Int,
    val pagerState: PagerState,
) {
    /**
     * A lambda, so each call reads the pager's current page at that moment.
     */
    val exactCurrentPage: () -> Int = { transformToExactPage(pagerState.currentPage) }

    suspend fun animateScrollToLastPage() {
        val page = when {
            // On a finite pager, stepping back from page 0 wraps to the last real page.
            pagerState.currentPage - 1 < 0 && !isInfinite -> exactPageCount() - 1
            pagerState.currentPage - 1 >= 0 -> pagerState.currentPage - 1
            else -> {
                // On a looping pager at raw page 0, jumps without animation before the animated
                // scroll.
                resetInfinitePage()
                pagerState.pageCount - 1
            }
        }
        pagerState.animateScrollToPage(page)
    }

    suspend fun animateScrollToNextPage() {
        val page = when {
            // On a finite pager, the last real page wraps to page 0.
            !isInfinite && pagerState.currentPage + 1 >= exactPageCount() -> 0
            pagerState.currentPage + 1 < pagerState.pageCount -> pagerState.currentPage + 1
            else -> {
                resetInfinitePage()
                pagerState.pageCount + 1
            }
        }
        pagerState.animateScrollToPage(page)
    }

    suspend fun resetInfinitePage() {
        // Adds the current exact page so the same item stays shown after the jump.
        val resetPage = getInfiniteInitialIndex(exactPageCount()) + exactCurrentPage()
        pagerState.scrollToPage(resetPage)
    }

    fun transformToExactPage(page: Int): Int {
        // Example with 4 items: raw page 9 maps to 1. Finite pagers return the page unchanged.
        return if (isInfinite) page % exactPageCount() else page
    }
}
