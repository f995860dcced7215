/*
 * Places a collapsing list view in a top-start Box and wires its two-column grid, its header and
 * its scroll callback to the caller's slots. Two states link them: childHeight holds the measured
 * pixel height of the view and goes to gridContent as topPadding, and expandingOffset holds the
 * last value given to onScroll and goes to stickyHeader. The header slot calls stickyHeader,
 * collapsingBrandImage and loadMoreListener, sharing one collapse State and grid state.
 */
package com.torlanix.productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torlanix.ui.compose.collapsing.CollapsingLazyListView

@Composable
fun CollapsingProductBrandView(
    modifier: Modifier,
    collapsingStroke: State<Dp>,
    collapsedHeight: Float,
    collapsingBrandImage: @Composable (State<Float>) -> Unit,
    stickyHeader: @Composable (collapsing: State<Float>, gridState: LazyGridState, expandingOffset: State<Float>) -> Unit,
    loadMoreListener: @Composable (gridState: LazyGridState) -> Unit,
    gridContent: LazyGridScope.(topPadding: State<Int>) -> Unit
) {
    // Measured height of the whole view, handed on to the grid content
    val childHeight = remember { mutableStateOf(0) }
    // Stores the height in pixels after each layout pass, so gridContent reads the current size
    // through the shared State.
    val onGloballyPositioned: (LayoutCoordinates) -> Unit = { childHeight.value = it.size.height }
    // Starts at 0 and changes only when onScroll fires.
    val expandingOffset = remember { mutableStateOf(0F) }
    val lazyListStateContent: @Composable (State<Float>, LazyGridState) -> Unit = { it, gridState ->
        stickyHeader(it, gridState, expandingOffset)
        collapsingBrandImage(it)
        loadMoreListener(gridState)
    }
    val onScroll: (Float) -> Unit = {
        expandingOffset.value = it
    }
    // Passes the State itself, not its value, so grid items read the latest height when they use
    // it.
    val buildGrid: LazyGridScope.() -> Unit = {
        gridContent(childHeight)
    }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // collapsedHeight is read as a dp count, for example 56F becomes 56.dp, and the caller's
        // modifier gets the height tracker appended.
        CollapsingLazyListView(
            spacerHeight = collapsingStroke.value,
            topPadding = collapsedHeight.dp,
            modifier = modifier.onGloballyPositioned(onGloballyPositioned),
            gridSpan = 2,
            onScroll = onScroll,
            collapsingHeader = lazyListStateContent,
            lazyGridContent = buildGrid
        )
    }
}
