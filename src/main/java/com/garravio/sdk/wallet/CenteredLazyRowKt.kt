/*
 * Shows a list as a centred carousel. Each item's width is compared with the full
 * BoxWithConstraints width to get a centring offset, and a LaunchedEffect animates the row to
 * `index` using that offset. Drags never move the row themselves; the caller must pass the
 * reported index back in.
 */
package com.garravio.sdk.wallet

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp

// Horizontal row that keeps the item at `index` centered; user scrolling is disabled and a
// horizontal drag switches to the neighbouring item through onDragSwitch.
// The first and last items get extra padding so that they can be centered as well.
@Suppress("NAME_SHADOWING")
@Composable
fun  <T> CenteredLazyRow(list: List<T>, state: LazyListState = rememberLazyListState(),
                                index: Int = 0, onDragSwitch: (cardIndex: Int) -> Unit,
                                content: @Composable (Int, T) -> Unit) {

    // Half the free space beside an item, e.g. (1080 − 800) / 2 = 140 px. It is set by the first
    // item measured while it is still 0.
    val centerOffset = remember { mutableStateOf(0) }
    // Holds only the direction of the latest drag delta, which onDragEnd reads.
    val swipeLeft = remember { mutableStateOf(false) }

    BoxWithConstraints {

        // These keys restart the detector so onDragEnd sees the current index and list.
        LazyRow(modifier = Modifier.pointerInput(index, list, onDragSwitch) {
            // Swiping left asks for the next item and swiping right asks for the previous one.
            // Nothing is reported at either end of the list.
            detectHorizontalDragGestures(onDragEnd = {
                if (swipeLeft.value){
                    if (index < list.lastIndex)
                        onDragSwitch(index + 1)
                }else{
                    if (index > 0)
                        onDragSwitch(index - 1)
                }
            }) { change, dragAmount ->
                change.consume()
                swipeLeft.value = dragAmount < 0
            }
        }, state = state, contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp), verticalAlignment = Alignment.CenterVertically, userScrollEnabled = false
        ) {
            // This `index` is the item's position and shadows the parameter.
            itemsIndexed(list, key = null) {index, item ->
                Layout(content = {content(index, item)}, measurePolicy = {measurables, constraints ->

                    val placeable = measurables.first().measure(constraints)

                    val maxWidthFrame = maxWidth.roundToPx()

                    if (centerOffset.value==0)
                        centerOffset.value = (maxWidthFrame - placeable.width) / 2

                    val startIndent = if (index == 0) (maxWidthFrame - placeable.width) / 2 else 0
                    val endIndent = if (index == list.lastIndex) (maxWidthFrame - placeable.width) / 2 else 0

                    layout((placeable.width + startIndent + endIndent), placeable.height) {
                        // The item sits after its start indent, so the first item still lands
                        // centred.
                        placeable.place(startIndent, 0)
                    }
                })
            }
        }

        // Keyed on centerOffset, so the scroll runs again once the first measure sets the offset.
        LaunchedEffect(index, centerOffset.value) {
            state.animateScrollToItem(index, -centerOffset.value)
        }
    }
}
