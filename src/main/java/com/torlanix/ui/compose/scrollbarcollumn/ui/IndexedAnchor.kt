/*
 * Draws a vertical bar of index labels next to a lazy list and keeps the list and the bar in step.
 * While a drag is active and the current indicator is not empty, a bubble also shows that
 * indicator. IndexedAnchor lays out the bubble and the bar. IndexBarInteraction then picks the
 * direction of sync: when scrollBy equals the controller's scrollDriver, the selected index
 * scrolls the list; otherwise, list scrolling is reported back to the controller. Drags and taps
 * call drivenByIndexBar before updating the controller, and the bar's position and height are sent
 * to the controller whenever it is placed.
 */
package com.torlanix.ui.compose.scrollbarcollumn.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.ui.compose.colorGrey
import com.torlanix.ui.compose.scrollbarcollumn.controller.IndexedBarController
import com.torlanix.ui.compose.scrollbarcollumn.controller.ScrollDriver

@Composable
private fun IndexBarInteraction(
    state: State<ScrollDriver>,
    controller: IndexedBarController,
    lazyListState: () -> LazyListState,
) {
    // Only one of the two effects is composed at a time, chosen by which side currently drives
    // scrolling.
    if (state.value == controller.scrollDriver) {
        // Keyed on the selected index, so each change restarts the effect and cancels any scroll
        // still running. During a drag the list jumps at once; otherwise it animates.
        LaunchedEffect(controller.getSelectedIndex().value) {
            controller.getSelectedIndex().value.also { pos ->
                if (controller.getDragging().value) {
                    lazyListState().scrollToItem(pos)
                } else {
                    lazyListState().animateScrollToItem(pos)
                }
            }
        }
    } else {
        // Keyed on the first visible item index, so the controller hears only index changes, not
        // every pixel of scroll.
        LaunchedEffect(lazyListState().firstVisibleItemIndex) {
            controller.onListScrolled(lazyListState())
        }
    }
}

@Composable
fun IndexedAnchor(
    modifier: Modifier = Modifier,
    scrollBy: State<ScrollDriver>,
    controller: IndexedBarController,
    lazyListState: () -> LazyListState,
    drivenByIndexBar: () -> Unit,
) {
    // The derived flag makes this scope recompose only when the combined result flips, not on
    // every dragging or indicator change.
    val isActive = remember {
        derivedStateOf {
            isIndexActive(controller)
        }
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (isActive.value) {
            IndexedBubble(
                thumbPosition = controller.getThumbPosition(),
                currentIndicator = controller.getCurrentIndicator()
            )
        }
        IndexedBar(
            calculator = controller,
            onDrag = {
                invokeAction(drivenByIndexBar)
            }
        ) { index ->
            val selected = remember(index) {
                // Keyed by label, so when the selection moves from "A" to "B", only those two rows
                // see their flag change.
                derivedStateOf { index == controller.getCurrentIndicator().value }
            }
            // The caller's modifier is applied to every label, not to the bar as a whole.
            IndexedView(
                modifier = modifier,
                text = index,
                selected = selected,
                onClick = {
                    drivenByIndexBar()
                    controller.selectIndicator(index)
                }
            )
        }
    }
    IndexBarInteraction(
        state = scrollBy,
        controller = controller,
        lazyListState = lazyListState,
    )
}

private fun isIndexActive(
    controller: IndexedBarController,
): Boolean {
    // Both states are read here inside derivedStateOf, so a change to either one is tracked.
    return controller.getDragging().value && controller.getCurrentIndicator().value.isNotEmpty()
}

private fun invokeAction(action: () -> Unit) {
    action()
}

@Composable
fun IndexedBar(
    calculator: IndexedBarController,
    onDrag: () -> Unit,
    indexContent: @Composable (String) -> Unit
) {
    // With no anchors, neither the gesture handler nor the layout report is composed.
    if (calculator.getAnchors().value.isNotEmpty()) {
        // Keying pointerInput on Unit keeps one detector alive across recompositions, so its
        // lambdas keep the calculator and onDrag from the first composition.
        val gestureModifier = Modifier.pointerInput(Unit) {
            // Each move consumes the event, runs onDrag, and passes the y position in pixels
            // within the bar to onDragTo. Drag end stops dragging.
            detectDragGestures(
                onDragEnd = {
                    calculator.stopDragging()
                },
                onDrag = { change, _ ->
                    change.consume()
                    onDrag()
                    calculator.onDragTo(change.position.y)
                }
            )
        }

        Column(
            modifier = gestureModifier.onGloballyPositioned { coordinates ->
                updateIndicatorPosition(calculator, coordinates)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            calculator.getAnchors().value.forEach { anchor ->
                indexContent(anchor.indicator)
            }
        }
    }
}

private fun updateIndicatorPosition(
    controller: IndexedBarController,
    coordinates: LayoutCoordinates
) {
    // The offset is half the space the parent leaves around the bar. For example, a 1000 px parent
    // and a 600 px bar give an offset of 200f and a height of 600f.
    val anchorsHeight = coordinates.parentCoordinates?.size?.height ?: 0
    val barHeight = coordinates.size.height
    controller.setLayout(
        (anchorsHeight.toFloat() - barHeight) / 2,
        barHeight.toFloat()
    )
}

@Composable
private fun IndexedBubble(thumbPosition: State<Float>, currentIndicator: State<String>) {
    // Passing lambdas defers the state reads into the bubble instead of reading them in this
    // scope.
    IndicatorBubble(
        hint = { readText(currentIndicator) },
        offsetY = { readOffset(thumbPosition) },
    )
}

private fun readText(state: State<String>): String {
    return state.value
}

private fun readOffset(state: State<Float>): Float {
    return state.value
}

@Composable
private fun IndexedView(
    modifier: Modifier,
    text: String,
    selected: State<Boolean>,
    onClick: () -> Unit,
) {
    // Selected labels use CmsColor's moneyColor; all other labels use colorGrey.
    val color = if (selected.value) {
        Color(CmsColor.getInstance().moneyColor)
    } else {
        colorGrey
    }

    Row(verticalAlignment = Alignment.Top) {
        // 字串置中
        Spacer(modifier = Modifier.width(18.dp))
        // Converting 11.dp to sp keeps the glyphs at 11 dp whatever the user's font scale, so they
        // fit the fixed 23 by 14 dp box.
        Text(
            text = text,
            modifier = modifier
                .width(23.dp)
                .height(14.dp)
                .clickable {
                    invokeOnClick(onClick)
                },
            style = TextStyle(
                color = color,
                fontSize = with(LocalDensity.current) { 11.dp.toSp() },
                textAlign = TextAlign.Center
            )
        )
    }
}

private fun invokeOnClick(onClick: () -> Unit) {
    onClick()
}
