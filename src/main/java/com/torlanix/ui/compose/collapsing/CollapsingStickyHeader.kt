/*
 * Draws a header pinned to the top of a box over a lazy list or grid. The header is shifted up by
 * offsetState pixels, where 0 shows it fully and contentHeight hides it, and it is clipped so
 * nothing draws above its slot. ReactWithScrolling moves that offset by each new scrollingListener
 * value. Once dragging stops, AnimationWhenStopScrolling snaps a half-shown header to 0 or
 * contentHeight through animateHeaderIf. The header is only composed once the first visible index
 * reaches headerOffset(); otherwise the offset returns to 0.
 */
package com.torlanix.ui.compose.collapsing

import android.animation.ValueAnimator
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.layout.layout
import kotlin.math.roundToInt

/**
 * Sticky header that slides out of view while the list scrolls and snaps
 * fully open or fully closed once the user stops dragging.
 */
@Composable
fun BoxScope.CollapsingStickyHeader(
    modifier: Modifier = Modifier,
    scrollingListener: State<Float>,
    contentHeight: () -> Float,
    headerOffset: () -> Int = { 0 },
    lazyListState: LazyListState? = null,
    lazyGridState: LazyGridState? = null,
    isShow: State<Boolean>? = null,
    headerContent: @Composable () -> Unit,
) {
    // Pixels the header is pushed up, kept between 0 and contentHeight() by ReactWithScrolling;
    // read by layout, clipping and both helper effects.
    val offsetState = remember { mutableStateOf(0f) }

    // Null when neither list nor grid state is given; the list state wins if both are.
    val firstVisibleItemIndex = remember {
        derivedStateOf {
            lazyListState?.firstVisibleItemIndex ?: lazyGridState?.firstVisibleItemIndex
        }
    }

    val shouldShowHeader = remember {
        derivedStateOf {
            // Hidden without a state or before the item at headerOffset() is reached; past that,
            // isShow can hide it, and a null isShow counts as shown.
            if (firstVisibleItemIndex.value == null || firstVisibleItemIndex.value!! < headerOffset()) {
                false
            } else {
                isShow?.value != false
            }
        }
    }

    // Drag state comes from the same list-or-grid source; it is null when there is none, which the
    // stop-scrolling helper treats as not dragged.
    val isDragged = if (lazyListState != null) {
        lazyListState.interactionSource.collectIsDraggedAsState()
    } else {
        val gridState = lazyGridState
        if (gridState != null) {
            gridState.interactionSource.collectIsDraggedAsState()
        } else {
            null
        }
    }

    fun animateHeaderIf(target: Float) {
        // Skips the animation only when the header item is the first visible one and the target is
        // fully hidden, since then the offset already follows the list's own scroll offset.
        if (firstVisibleItemIndex.value != headerOffset() ||
            target != contentHeight()
        ) {
            // Tweens from the current offset to target over 200 ms, writing each frame back into
            // offsetState.
            ValueAnimator.ofFloat(offsetState.value, target).apply {
                addUpdateListener {
                    if (it.animatedValue is Float) {
                        offsetState.value = it.animatedValue as Float
                    }
                }
                duration = 200
                start()
            }
        }
    }

    if (shouldShowHeader.value) {
        Box(
            modifier = modifier
                .align(alignment = Alignment.TopCenter)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(
                        constraints = constraints,
                    )
                    layout(
                        width = placeable.width,
                        height = placeable.height,
                    ) {
                        // Moving up by the offset slides the header out through the top of its
                        // slot.
                        placeable.placeRelative(
                            x = 0,
                            y = -offsetState.value.roundToInt(),
                        )
                    }
                }
                .drawWithContent {
                    // Once the offset reaches contentHeight() nothing is drawn; otherwise the clip
                    // starts at the offset, which after the upward shift lines up with the slot's
                    // top edge, so the shifted part never shows above it.
                    if (offsetState.value < contentHeight()) {
                        val topOffSet = offsetState.value
                        val bottomOffset = size.height
                        val mode = ClipOp.Intersect
                        val width = size.width

                        with(drawContext) {
                            val sc = size
                            // Saving and restoring the canvas keeps the clip from affecting later
                            // drawing, and the size is put back as well.
                            canvas.save()
                            try {
                                transform.clipRect(
                                    top = topOffSet,
                                    left = 0f,
                                    right = width,
                                    bottom = bottomOffset,
                                    clipOp = mode,
                                )
                                drawContent()
                            } finally {
                                canvas.restore()
                                size = sc
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopStart,
            content = { headerContent() },
        )

        ReactWithScrolling(
            scrollingListener = scrollingListener,
            contentHeight = contentHeight,
            offset = { offsetState.value },
            onOffsetChange = { offset ->
                var newOffset = offset
                // While the header item is the first visible one, follow the list's own scroll offset
                if (firstVisibleItemIndex.value == headerOffset()) {
                    // For example, a proposed offset of 50 with the header item scrolled 20 px
                    // becomes 20; a proposed 0 is kept, so the header can still open fully.
                    val scrollOffset = lazyListState?.firstVisibleItemScrollOffset
                        ?: lazyGridState?.firstVisibleItemScrollOffset
                    if (newOffset / contentHeight() != 0f && scrollOffset != null) {
                        newOffset = scrollOffset.toFloat()
                    }
                }
                offsetState.value = newOffset
            },
        )

        AnimationWhenStopScrolling(
            isDragged = { isDragged?.value ?: false },
            contentHeight = contentHeight,
            offset = { offsetState.value },
            onAnimate = { animateHeaderIf(it) },
        )
    } else {
        // A hidden header resets to 0, so it starts fully open the next time it appears.
        offsetState.value = 0f
    }
}

@Composable
private fun ReactWithScrolling(
    scrollingListener: State<Float>,
    contentHeight: () -> Float,
    offset: () -> Float,
    onOffsetChange: (Float) -> Unit,
) {
    // Keyed on the value, so the block reruns for each new value; two equal values in a row
    // trigger only one run.
    LaunchedEffect(key1 = scrollingListener.value) {
        // Subtracts the new value from the current offset and clamps: offset 30, value -20 and
        // height 100 give 50, while value 40 gives 0.
        val delta = offset() - scrollingListener.value
        val offsetValue = delta.coerceIn(0f, contentHeight())
        onOffsetChange(offsetValue)
    }
}

@Composable
private fun AnimationWhenStopScrolling(
    isDragged: () -> Boolean,
    contentHeight: () -> Float,
    offset: () -> Float,
    onAnimate: (Float) -> Unit,
) {
    val shouldStartAnimate = remember {
        derivedStateOf {
            // Only an undragged, part-way hidden header needs snapping; while this stays true the
            // effect below is not relaunched.
            if (isDragged()) {
                false
            } else {
                offset() > 0 && offset() < contentHeight()
            }
        }
    }

    LaunchedEffect(shouldStartAnimate.value) {
        if (shouldStartAnimate.value) {
            val contentHeightTimes = offset() / contentHeight()
            // Rounds the hidden fraction: offset 40 of 100 gives 0.4, which rounds to 0 for target
            // 0 (open); offset 60 rounds to 1 for target 100 (hidden).
            val result = (contentHeightTimes.roundToInt().coerceIn(0, 1)) * contentHeight()
            onAnimate(result)
        }
    }
}
