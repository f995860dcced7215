/*
 * Draws optional scrollbars at the end edge of a box and decides which of them drives the list's
 * scrolling. A shared ScrollDriver state starts at ScrollDriver.LazyColumn, each bar's click sets
 * it to its controller's driver, and a drag of the list sets it back. Each bar keeps its own
 * remembered controller, refreshed with the current items on recomposition. ScrollBarType selects
 * one bar, both, or none.
 */
package com.torlanix.ui.compose.scrollbarcollumn

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torlanix.ui.compose.scrollbarcollumn.controller.IndexedBarController
import com.torlanix.ui.compose.scrollbarcollumn.controller.IndexedItem
import com.torlanix.ui.compose.scrollbarcollumn.controller.ScrollBarController
import com.torlanix.ui.compose.scrollbarcollumn.controller.ScrollDriver
import com.torlanix.ui.compose.scrollbarcollumn.ui.IndexedAnchor
import com.torlanix.ui.compose.scrollbarcollumn.ui.ScrollingBarAnchor

/**
 * Runs onDragFinished each time the list's drag state turns true, that is, when a drag begins, not
 * when it ends.
 */
@Composable
fun LazyListInteraction(
    lazyListState: () -> LazyListState,
    onDragFinished: () -> Unit,
) {
    val isDragged by lazyListState().interactionSource.collectIsDraggedAsState()
    // Keyed on isDragged, so the effect restarts on every change; the check skips the false
    // transition when dragging stops.
    LaunchedEffect(isDragged) {
        if (isDragged) {
            onDragFinished()
        }
    }
}

@Composable
fun BoxScope.Scrollbars(
    scrollBarType: ScrollBarType,
    lazyListState: () -> LazyListState,
    data: State<List<IndexedItem>>,
) {
    // Remembered across recompositions so that both bars and the drag listener read and write one
    // shared value.
    val scrollDriver: MutableState<ScrollDriver> = remember { mutableStateOf(ScrollDriver.LazyColumn) }
    val scrollingBar = @Composable {
        Box(
            modifier = Modifier
                .width(80.dp)
                .fillMaxHeight()
                .padding(end = 10.dp)
                .background(Color.Transparent)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.CenterEnd,
        ) {
            val controller = remember { ScrollBarController() }
            // Called on every recomposition of this box, so the controller always holds the latest
            // data.value while keeping its own remembered state.
            controller.setData(data.value)
            // Clicking hands scroll control to this bar, until the list is dragged again.
            val onClick: () -> Unit = { scrollDriver.value = controller.scrollDriver }
            ScrollingBarAnchor(scrollDriver, controller, lazyListState, onClick)
        }
    }
    // Takes a modifier so that ScrollBarType.IndexedBar can pass its own; the All case passes a
    // plain Modifier.
    val indexedBar = @Composable { indexModifier: Modifier ->
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.CenterEnd,
        ) {
            val controller = remember { IndexedBarController() }
            controller.setupDataList(data.value)
            val onClick: () -> Unit = { scrollDriver.value = controller.scrollDriver }
            IndexedAnchor(
                Modifier
                    .background(Color.White)
                    .then(indexModifier),
                scrollDriver, controller, lazyListState, onClick,
            )
        }
    }
    // Any type not matched below, None included, draws no bar.
    when (scrollBarType) {
        is ScrollBarType.All -> {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterEnd)
                    .background(Color.Transparent),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Indexed bar is placed first, so it sits to the left of the scrolling bar.
                indexedBar(Modifier)
                scrollingBar()
            }
        }

        is ScrollBarType.ScrollingBar -> {
            scrollingBar()
        }

        is ScrollBarType.IndexedBar -> {
            indexedBar(scrollBarType.modifier)
        }

        else -> { }
    }

    // Compares by equality with None, so any other type attaches the drag listener, even one the
    // when above draws nothing for.
    if (scrollBarType != ScrollBarType.None) {
        // Hand scrolling back to the list as soon as the user drags it.
        LazyListInteraction(
            lazyListState,
        ) { scrollDriver.value = ScrollDriver.LazyColumn }
    }
}
