/*
 * Draws a carousel progress line: a full-width unfilled bar with a filled bar on top whose width
 * follows how far the pager has moved through its real pages. A coroutine watches the pager's
 * current page and scroll offset. It maps the raw page to its exact index through the holder and
 * stores the resulting fraction in state that the inner box reads when it draws.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val lineIndicatorFillColor = Color(android.graphics.Color.parseColor("#666666"))
private val lineIndicatorUnfilledColor = Color(android.graphics.Color.parseColor("#9C9C9C"))

@Composable
fun InfiniteLineIndicator(
    modifier: Modifier = Modifier,
    pagerStateHolder: InfinitePagerStateHolder,
    lineHeight: Dp = 4.dp,
    lineFillColor: Color = lineIndicatorFillColor,
    lineUnfilledColor: Color = lineIndicatorUnfilledColor,
) {
    // Kept across recompositions. It stays at 0 until the flow first emits, and each write causes
    // the inner bar to recompose.
    val fillWidthFraction = remember { mutableFloatStateOf(0f) }
    // Keyed on the holder, so passing a new holder cancels the old collection and starts a new
    // one.
    LaunchedEffect(pagerStateHolder) {
        snapshotFlow { pagerStateHolder.pagerState.currentPage to pagerStateHolder.pagerState.currentPageOffsetFraction }
            .collect { (page, offsetFraction) ->
                // Fraction of the line filled by the current (exact) page plus the scroll offset
                val exactPage = pagerStateHolder.transformToExactPage(page)
                val pageCount = pagerStateHolder.exactPageCount()
                // Example with 4 exact pages: page 1 at offset 0.5 gives (1+1+0.5)/4 = 0.625. The
                // last page at offset 0.5 gives 1.125, which the clamp limits to 1.
                fillWidthFraction.floatValue =
                    ((exactPage + 1 + offsetFraction) / pageCount).coerceIn(0f, 1f)
            }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(lineHeight)
            .background(lineUnfilledColor),
        contentAlignment = Alignment.TopStart
    ) {
        // TopStart alignment together with the fractional width makes the fill grow from the start
        // edge.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fillWidthFraction.floatValue)
                .background(lineFillColor)
        )
    }
}
