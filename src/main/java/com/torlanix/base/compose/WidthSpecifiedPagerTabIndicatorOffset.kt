/*
 * Places and sizes a tab-row indicator that follows a horizontal pager, using a separate indicator
 * width for each tab instead of the full tab width. Callers keep a snapshot list with one Dp per
 * tab, created by rememberTabIndicatorWidths, and pass the tab positions from a Material or
 * Material3 TabRow. Both public modifiers reduce those positions to left and right edges and
 * delegate to one private function. That function centres the indicator under the current tab.
 * While a swipe is in progress, it interpolates both the x offset and the width toward the
 * neighbouring tab by the pager's offset fraction.
 */
package com.torlanix.base.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

/**
 * The list is remembered without a key, so a later change to count does not resize it. Every page
 * index must stay below the count given at first composition.
 */
@Composable
fun rememberTabIndicatorWidths(count: Int): SnapshotStateList<Dp> =
        remember {
            mutableStateListOf<Dp>().apply { repeat(count) { add(0.dp) } }
        }

 @Suppress("DEPRECATION")
@Deprecated("Use Material3 instead")
fun Modifier.pagerTabIndicatorOffset(
        pagerState: PagerState,
        tabPositions: List<TabPosition>,
        indicatorWidths: SnapshotStateList<Dp>
): Modifier = tabIndicatorOffset(pagerState, tabPositions.map { TabEdges(it.left, it.right) }, indicatorWidths)

/** The same indicator for a Material3 TabRow. */
fun Modifier.pagerTabIndicatorOffsetM3(
        pagerState: PagerState,
        tabPositions: List<androidx.compose.material3.TabPosition>,
        tabWidth: SnapshotStateList<Dp>
): Modifier = tabIndicatorOffset(pagerState, tabPositions.map { TabEdges(it.left, it.right) }, tabWidth)

/**
 * These edges let both TabPosition types share a single implementation.
 */
private class TabEdges(val left: Dp, val right: Dp)

private fun Modifier.tabIndicatorOffset(
        pagerState: PagerState,
        tabPositions: List<TabEdges>,
        indicatorWidths: SnapshotStateList<Dp>
): Modifier {
    // currentPage must be a valid index into both tabPositions and indicatorWidths; otherwise the
    // list access throws.
    val currentTabPosition = tabPositions[pagerState.currentPage]
    // Neighbouring tab the indicator is moving towards
    val previousTabIndex = pagerState.targetPage.takeIf {
                it == pagerState.currentPage
            }?.let {
                if (pagerState.currentPageOffsetFraction < 0) {
                    pagerState.currentPage - 1
                } else {
                    pagerState.currentPage + 1
                }
            } ?: pagerState.targetPage
    // At the row's ends the neighbour index can be -1 or past the last tab. getOrNull then returns
    // null, and the indicator stays centred on the current tab.
    val previousTabPosition = tabPositions.getOrNull(previousTabIndex)

    var currentTabWidth = indicatorWidths[pagerState.currentPage]
    val indicatorOffset = if (previousTabPosition != null) {
                val offsetFraction = abs(pagerState.currentPageOffsetFraction)
                // This centres the indicator within the tab. For a tab spanning 100–200dp with a
                // 40dp indicator, the result is (300 − 40) / 2 = 130dp, so the indicator covers
                // 130–170dp.
                val fromX = (currentTabPosition.left + currentTabPosition.right - currentTabWidth) / 2f
                val previousTabWidth = indicatorWidths[previousTabIndex]
                val totalDistance = previousTabPosition.left + previousTabPosition.right - previousTabWidth
                val toX = totalDistance / 2f

                // The width is interpolated too. Halfway between indicator widths of 40dp and
                // 60dp, it becomes 50dp.
                currentTabWidth = Dp(abs(
                        lerp(currentTabWidth, previousTabWidth, offsetFraction).value
                ))
                lerp(fromX, toX, offsetFraction)
            } else {
                (currentTabPosition.left + currentTabPosition.right - currentTabWidth) / 2f
            }

    // fillMaxWidth followed by wrapContentSize(BottomStart) pins the indicator to the bottom-left
    // of the row, so the x offset is measured from the row's left edge.
    return fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
}
