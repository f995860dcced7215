/*
 * Builds a vertical lazy grid whose top header slides up as the grid scrolls, with a plain
 * fallback when no collapsing room is set. The collapsing path puts a full-width spacer first in
 * the grid and draws the header over it in a Box. A nested-scroll connection tracks, in pixels,
 * how far the header has moved while that spacer is the first visible item. A derived fraction (0
 * expanded, 1 collapsed) of that offset drives the header's placement and is passed to the
 * caller's collapsing header. Each pre-scroll delta is also handed to the caller.
 */
package com.torlanix.ui.compose.collapsing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * maxLineSpan makes the item cover every column, whatever gridSpan is.
 */
private fun LazyGridItemSpanScope.fullLineSpan() = GridItemSpan(maxLineSpan)

/**
 * Adds a grid item that spans the full line of the grid.
 */
fun LazyGridScope.fillWidthGridItem(
    content: @Composable LazyGridItemScope.() -> Unit
) {
    // The span lambda runs inside the grid's span scope, which is where maxLineSpan can be read.
    item(span = { fullLineSpan() }, content = content)
}

/**
 * composable that simulates a collapsible header
 *
 * @param spacerHeight for spacer height
 * @param topPadding for top padding
 * @param modifier modifier for LazyGrid
 * @param gridSpan number of grid columns, with default value = 1
 * @param onScroll receives the vertical offset available before each scroll
 * @param collapsingHeader composable for display at compose top layout with LazyGrid's offset reference
 * @param headerContent content for header at compose top layout
 * @param lazyGridContent build content for scrolling container
 */
@Suppress("LongParameterList")
@Composable
internal fun CollapsingLazyGrid(
    spacerHeight: Dp,
    topPadding: Dp,
    modifier: Modifier = Modifier,
    gridSpan: Int = 1,
    onScroll: (Float) -> Unit = ::ignoreGridOffset,
    collapsingHeader: @Composable (
        collapsedFractionState: State<Float>,
        lazyGridState: LazyGridState
    ) -> Unit = ComposableSingletons.CollapsingListViewKt.emptyGridCollapsingHeader,
    headerContent: @Composable () -> Unit = ComposableSingletons.CollapsingListViewKt.emptyGridHeaderContent,
    lazyGridContent: LazyGridScope.() -> Unit
) {
    // Converted once with the current density, so clamping and placement both work in pixels.
    val layoutHeightPx = with(LocalDensity.current) { spacerHeight.toPx() }
    val lazyGridState = rememberLazyGridState()
    // Collapse offset in pixels, from 0 (fully shown) up to layoutHeightPx (fully hidden).
    val currentOffset = remember { mutableStateOf(0f) }
    // Deriving the fraction means readers are only invalidated when the computed value changes,
    // not on every scroll frame.
    val gridCollapseFraction = remember {
        derivedStateOf {
            collapseFraction(layoutHeightPx, lazyGridState, currentOffset)
        }
    }

    // remember has no keys, so this connection keeps the lazyGridState, layoutHeightPx and
    // onScroll seen on the first composition.
    val nestedScrollPreviewConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The offset only moves while a scroll is running and the spacer item is still
                // first on screen.
                if (lazyGridState.isScrollInProgress &&
                    lazyGridState.firstVisibleItemIndex == 0
                ) {
                    // A negative available.y (content moving up) raises the offset. For example,
                    // with height 200, offset 50 and y = -30, it becomes 80, so the fraction is
                    // 0.4; the result is clamped to 0..200.
                    currentOffset.value =
                        if (lazyGridState.firstVisibleItemScrollOffset == 0) {
                            0f
                        } else {
                            (currentOffset.value - available.y).coerceIn(0f, layoutHeightPx)
                        }
                }
                // The caller gets every pre-scroll delta, even when the offset is not updated.
                onScroll.invoke(available.y)
                // Returning zero consumes nothing, so the grid itself still scrolls by the full
                // amount.
                return Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // After a fling, the offset is resynced to the spacer's real scroll position, or
                // set to the full height once the spacer has scrolled away.
                currentOffset.value =
                    if (lazyGridState.firstVisibleItemIndex == 0) {
                        lazyGridState.firstVisibleItemScrollOffset.toFloat()
                    } else {
                        layoutHeightPx
                    }
                return super.onPostFling(consumed, available)
            }
        }
    }

    // The grid is drawn first, so the header Box and the collapsing header are drawn on top of it.
    Box(contentAlignment = Alignment.TopStart) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(gridSpan),
            modifier = Modifier
                .padding(top = topPadding)
                .nestedScroll(connection = nestedScrollPreviewConnection)
                .then(modifier),
            state = lazyGridState,
        ) {
            // The spacer is emitted before the caller's items, so the first real item starts below
            // the header.
            buildGridContent(lazyGridContent, spacerHeight)
        }

        // Adding content of the collapsible header
        Box(
            modifier = Modifier.layout { measurable, constraints ->
                measureHeader(layoutHeightPx, gridCollapseFraction, measurable, constraints)
            }
        ) {
            headerContent.invoke()
        }

        // The caller gets the live fraction and the grid state, so it can animate its own content.
        collapsingHeader.invoke(gridCollapseFraction, lazyGridState)
    }
}

private fun collapseFraction(
    layoutHeightPx: Float,
    lazyGridState: LazyGridState,
    currentOffset: MutableState<Float>
): Float {
    // While the spacer is first, the fraction is the offset over the height, clamped to 0..1.
    return if (lazyGridState.firstVisibleItemIndex == 0) {
        (currentOffset.value / layoutHeightPx).coerceIn(0f, 1f)
    } else {
        // Past the spacer, the offset is pinned to full height, so scrolling back starts from the
        // fully collapsed state.
        currentOffset.value = layoutHeightPx
        1f
    }
}

private fun LazyGridScope.buildGridContent(
    lazyGridContent: LazyGridScope.() -> Unit,
    spacerHeight: Dp
) {
    fillWidthGridItem {
        // The spacer spans the whole line, so the header area is reserved across all columns.
        Spacer(Modifier.fillMaxWidth().height(spacerHeight))
    }
    lazyGridContent.invoke(this)
}

private fun MeasureScope.measureHeader(
    layoutHeightPx: Float,
    gridCollapseFraction: State<Float>,
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    // The incoming constraints are passed through unchanged.
    val placeable = measurable.measure(constraints)
    return layout(placeable.width, placeable.height) {
        placeHeader(placeable, layoutHeightPx, gridCollapseFraction)
    }
}

private fun Placeable.PlacementScope.placeHeader(
    placeable: Placeable,
    layoutHeightPx: Float,
    gridCollapseFraction: State<Float>
) {
    // x is 0, so only the upward shift matters. For example, a fraction of 0.25 with a height of
    // 200 places the header at y = -50.
    placeable.placeRelative(
        0,
        -(layoutHeightPx * gridCollapseFraction.value).roundToInt()
    )
}

/**
 * Default onScroll callback, which ignores the delta.
 */
private fun ignoreGridOffset(offset: Float) = Unit

/**
 * composable that simulates a collapsible header
 *
 * @param spacerHeight for spacer height
 * @param topPadding for top padding
 * @param modifier modifier for LazyGrid
 * @param gridSpan number of grid columns, with default value = 1
 * @param onScroll receives the vertical offset available before each scroll
 * @param collapsingHeader composable for display at compose top layout with ListView's offset reference
 * @param headerContent content for header at compose top layout
 * @param lazyGridContent build content for scrolling container
 */
@Suppress("LongParameterList")
@Composable
fun CollapsingLazyListView(
    spacerHeight: Dp,
    topPadding: Dp,
    modifier: Modifier = Modifier,
    gridSpan: Int = 1,
    onScroll: (Float) -> Unit = ::ignoreListOffset,
    collapsingHeader: @Composable (
        collapsedFractionState: State<Float>,
        lazyGridState: LazyGridState
    ) -> Unit = ComposableSingletons.CollapsingListViewKt.emptyListCollapsingHeader,
    headerContent: @Composable () -> Unit = ComposableSingletons.CollapsingListViewKt.emptyListHeaderContent,
    lazyGridContent: LazyGridScope.() -> Unit
) {
    // Collapsing is used only when both the spacer height and the top padding are non-zero;
    // otherwise the grid is built without offset tracking.
    if (spacerHeight != 0.dp && topPadding != 0.dp) {
        CollapsingLazyGrid(
            spacerHeight = spacerHeight,
            topPadding = topPadding,
            modifier = modifier,
            gridSpan = gridSpan,
            onScroll = onScroll,
            collapsingHeader = collapsingHeader,
            headerContent = headerContent,
            lazyGridContent = lazyGridContent
        )
    } else {
        val lazyGridState = rememberLazyGridState()
        val nestedScrollPreviewConnection = remember {
            object : NestedScrollConnection {
                /**
                 * Here, scroll deltas are only forwarded to the caller and no header offset is
                 * kept.
                 */
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    onScroll.invoke(available.y)
                    return Offset.Zero
                }
            }
        }
        // In this branch, the caller's modifier comes before the padding, which is the reverse of
        // the order in the collapsing grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(gridSpan),
            modifier = modifier
                .padding(top = topPadding)
                .nestedScroll(connection = nestedScrollPreviewConnection),
            state = lazyGridState,
        ) {
            // With zero top padding, the header becomes the first grid item and scrolls away with
            // the content.
            buildListContent(topPadding, lazyGridContent, headerContent)
        }
        // With padding but no spacer, the header stays fixed above the grid and the caller is told
        // it is fully collapsed (fraction 1).
        if (topPadding > 0.dp) {
            val gridCollapseFraction = remember { mutableStateOf(1f) }
            headerContent.invoke()
            collapsingHeader.invoke(gridCollapseFraction, lazyGridState)
        }
    }
}

/**
 * Default onScroll callback for the list variant, which discards the delta.
 */
private fun ignoreListOffset(offset: Float) = Unit

private fun LazyGridScope.buildListContent(
    topPadding: Dp,
    lazyGridContent: LazyGridScope.() -> Unit,
    headerContent: @Composable () -> Unit
) {
    // The header is added to the grid only when there is no top padding; otherwise the caller
    // above draws it outside the grid.
    if (topPadding == 0.dp) {
        fillWidthGridItem {
            headerContent.invoke()
        }
    }
    // The caller's items always follow, and they get the same grid scope.
    lazyGridContent.invoke(this)
}
