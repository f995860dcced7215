/*
 * Draws a draggable scrollbar column beside a lazy list and keeps the two in step through a
 * ScrollBarController. The row reports its measured height to the controller as the track height.
 * It draws the thumb from the controller's thumb size and offset, and shows a text bubble while a
 * drag is active and the indicator text is not blank. Drag deltas reach the controller only when
 * it accepts the pointer position. ScrollingInteraction then picks a direction: when the current
 * driver is the controller's, thumb movement scrolls the list, otherwise list scrolling updates
 * the controller.
 */
package com.torlanix.ui.compose.scrollbarcollumn.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torlanix.ui.compose.scrollbarcollumn.controller.ScrollBarController
import com.torlanix.ui.compose.scrollbarcollumn.controller.ScrollDriver

@Composable
internal fun ScrollingBarAnchor(
    scrollBy: State<out ScrollDriver>,
    scrollBarController: ScrollBarController,
    lazyListState: () -> LazyListState,
    drivenByScrollbar: () -> Unit,
) {
    // derivedStateOf inside remember makes readers recompose only when the combined boolean flips,
    // not on every change of the dragging flag or the indicator text.
    val isBubbleShown =
        remember {
            derivedStateOf {
                isBubbleShown(
                    scrollBarController,
                )
            }
        }

    Row(
        Modifier
            .fillMaxHeight()
            .onGloballyPositioned { layoutCoordinates ->
                onLayoutHeightChanged(scrollBarController, layoutCoordinates)
            },
    ) {
        if (isBubbleShown.value) {
            IndicatorBubble(
                Modifier,
                { getBubbleText(scrollBarController) },
                offsetY = { getBubbleY(scrollBarController) },
            )
        }
        // The controller holds the thumb size in pixels, so it is converted to Dp here;
        // drawScrollThumb converts it back to pixels when painting.
        val thumbHeight = with(LocalDensity.current) { scrollBarController.getThumbSize().value.toDp() }

        ScrollBar(thumbHeight = thumbHeight, thumbOffset = scrollBarController.getThumbOffset(), onDragStateChanged = {
            stopDragging(scrollBarController)
        }, onDrag = { distance, offsetPos ->
            onDragOffset(scrollBarController, drivenByScrollbar, distance, offsetPos)
        })
    }
    // Runs on every composition of the anchor, so the sync direction is re-chosen each time the
    // driver state changes.
    ScrollingInteraction(scrollBy, scrollBarController, scrollBarController.getThumbOffset(), lazyListState)
}

private fun isBubbleShown(controller: ScrollBarController) =
    controller.getDragging().value && !controller.getCurrentIndicator().value.isBlank()

private fun stopDragging(controller: ScrollBarController) {
    controller.endDrag()
}

private fun onDragOffset(
    controller: ScrollBarController,
    drivenByScrollbar: () -> Unit,
    distance: Float,
    offsetPos: Offset
) {
    // The drag is applied only when onPressAt returns true for the pointer position;
    // drivenByScrollbar is invoked before scrollBy.
    val atMyDistrict = controller.onPressAt(offsetPos)
    if (atMyDistrict) {
        drivenByScrollbar.invoke()
        controller.scrollBy(distance)
    }
}

private fun getBubbleText(controller: ScrollBarController): String {
    return controller.getCurrentIndicator().value
}

/**
 * Centres the bubble on the thumb, e.g. offset 100 px and size 40 px give 120 px.
 */
private fun getBubbleY(controller: ScrollBarController) =
    controller.getThumbOffset().value + controller.getThumbSize().value / 2

private fun onLayoutHeightChanged(
    controller: ScrollBarController,
    layoutCoordinates: LayoutCoordinates
) {
    // Size is in pixels, and this runs on every global positioning, so a resized column refreshes
    // the track height.
    controller.setTrackHeight(layoutCoordinates.size.height.toFloat())
}

@Composable
private fun ScrollingInteraction(
    state: State<out ScrollDriver>,
    controller: ScrollBarController,
    thumbOffset: State<Float>,
    lazyListState: () -> LazyListState,
) {
    if (state.value == controller.scrollDriver) {
        // Keyed on the thumb offset, so each thumb move restarts the effect;
        // updateCurrentIndicator yields an item index and the list jumps there without animation.
        LaunchedEffect(key1 = thumbOffset.value) {
            val scrollState = lazyListState.invoke()
            val index = controller.updateCurrentIndicator()
            scrollState.scrollToItem(index)
        }
    } else { // interaction comes from list
        // Keyed on the first visible index, so scrolling within one item does not call
        // onListScrolled; only crossing to another item does.
        LaunchedEffect(key1 = lazyListState.invoke().firstVisibleItemIndex) {
            controller.onListScrolled(lazyListState.invoke())
        }
    }
}

@Composable
private fun ScrollBar(
    modifier: Modifier = Modifier,
    thumbHeight: Dp,
    thumbOffset: State<Float>,
    width: Dp = 5.dp,
    onDragStateChanged: () -> Unit,
    onDrag: (Float, Offset) -> Unit,
) {
    // The painted track is 5 dp by default, while the touch area below is 15 dp wide, giving a
    // larger drag target than the visible thumb; only the vertical drag component is forwarded.
    val trackWidth = with(LocalDensity.current) { width.toPx() }
    Canvas(
        modifier
            .fillMaxHeight()
            .width(15.dp)
            .background(Color.Transparent)
            .pointerInput(Unit) {
                // the drag state changes when a drag ends or is cancelled
                detectDragGestures(
                    onDragEnd = {
                        onDragStateChanged()
                    },
                    onDragCancel = {
                        onDragStateChanged()
                    },
                    onDrag = { change: PointerInputChange, dragAmount: Offset ->
                        change.consume()
                        onDrag(dragAmount.y, change.position)
                    },
                )
            },
    ) {
        drawScrollThumb(
            trackWidth,
            thumbOffset,
            thumbHeight,
            this,
        )
    }
}

private fun drawScrollThumb(
    trackWidth: Float,
    thumbOffset: State<Float>,
    thumbHeight: Dp,
    drawScope: DrawScope,
) {
    drawScope.run {
        // Right-aligns the thumb: with a 15 dp canvas and a 5 dp track, left is 10 dp in pixels.
        val left = size.width - trackWidth
        // The offset state is read inside the draw phase, so a change redraws the canvas rather
        // than recomposing it.
        val top = thumbOffset.value
        val width = trackWidth
        val height = density.run {
            thumbHeight.toPx()
        }
        // The corner radius equals the track width on both axes.
        drawRoundRect(
            color = Color.Gray,
            topLeft = Offset(left, top),
            size = Size(width, height),
            cornerRadius = CornerRadius(trackWidth, trackWidth),
        )
    }
}
