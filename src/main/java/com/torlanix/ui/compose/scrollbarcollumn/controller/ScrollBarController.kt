/*
 * Drives a proportional scrollbar thumb for a lazy list, keeping the thumb inside a 20-unit margin
 * at the top and bottom of the track. Thumb size comes from the track height and the number of
 * items beyond those visible. List scrolling moves the thumb to a matching fraction, and press and
 * drag move it directly. updateCurrentIndicator maps the thumb offset back to an item index and
 * its indicator. setTrackHeight and setData recompute the size from the visible count last seen in
 * onListScrolled.
 */
package com.torlanix.ui.compose.scrollbarcollumn.controller

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

class ScrollBarController {

    val scrollDriver: ScrollDriver
        get() = ScrollDriver.ScrollingBar

    /**
     * Written only in onListScrolled; before the first call it is 0, so setData sizes the thumb as
     * if no item were visible.
     */
    internal var visibleItemCount: Int = 0
    internal var trackHeight = 0f
    val items = mutableListOf<IndexedItem>()

    /**
     * Top edge of the thumb; it starts at the 20-unit top margin.
     */
    private val thumbOffset = mutableStateOf(20f) // Thumb vertical offset
    private val currentIndicator = mutableStateOf("")
    private val thumbSize = mutableStateOf(0f)
    private val pressed = mutableStateOf(false)

    fun onListScrolled(state: LazyListState) {
        visibleItemCount = state.layoutInfo.visibleItemsInfo.size

        // Skips until the track is measured, data is set and the thumb has a size.
        if (trackHeight == 0f || items.isEmpty() || thumbSize.value == 0f) return
        val maxIndex = items.lastIndex
        // Example: 50 items, 10 visible, first index 20 gives 20/40 = 0.5; with track 400 and
        // thumb 160, (360 - 160) * 0.5 + 20 = 120.
        val fraction = state.firstVisibleItemIndex.toFloat().coerceIn(0f, maxIndex.toFloat()) / (
                items.size - visibleItemCount).coerceAtLeast(1)
        val scrolledOffset = (maxOffsetProvider() - thumbSize.value) * fraction
        setThumbOffset(scrolledOffset + 20f)
    }

    /*
     * 以 `trackHeight` 為基準, 扣除上與下軸留空後的可移動範圍
     */
    private val maxOffsetProvider: () -> Float = {
        (trackHeight - 20f * 2).coerceAtLeast(0f)
    }

    fun onPressAt(position: Offset): Boolean {
        val offset = thumbOffset.value
        // True when offset <= y <= offset + thumbSize. Otherwise it returns the existing press
        // flag, so a press that began on the thumb stays accepted until endDrag.
        val insideThumb = position.y >= offset && offset >= position.y - thumbSize.value
        if (insideThumb) {
            pressed.value = true
            return true
        }
        return pressed.value
    }

    fun scrollBy(dragAmount: Float) {
        setThumbOffset(thumbOffset.value + dragAmount)
    }

    fun updateCurrentIndicator(): Int {
        // With the example from onListScrolled, (120 - 20) / 200 = 0.5, times 50 gives index 25.
        val index = thumbOffset.value.minus(20f)
            .div(maxOffsetProvider().minus(thumbSize.value))
            .times(items.size).toInt().coerceIn(0, items.lastIndex)
        currentIndicator.value = items[index].indicator
        return index
    }

    fun endDrag() {
        pressed.value = false
    }

    fun setData(data: List<IndexedItem>) {
        items.clear()
        items.addAll(data)
        updateThumbSize()
    }

    fun setTrackHeight(height: Float) {
        if (trackHeight != height) {
            trackHeight = height
            updateThumbSize()
        }
    }

    fun getCurrentIndicator(): State<String> = currentIndicator

    internal fun getThumbSize(): State<Float> = thumbSize

    internal fun getThumbOffset(): State<Float> = thumbOffset

    internal fun setThumbOffset(dragOffset: Float) {
        // The upper bound is kept at least 20, so the range stays valid when the thumb is as tall
        // as the track.
        thumbOffset.value = dragOffset.coerceIn(
            20f,
            (trackHeight - 20f - thumbSize.value).coerceAtLeast(20f),
        )
    }

    private fun updateThumbSize() {
        // Thumb size changes only when there are more items than are visible. Example: track 400,
        // 50 items, 10 visible gives 360/40 = 9, which is raised to 80 and then doubled to 160.
        if (items.size - visibleItemCount > 0) {
            thumbSize.value = 2 * (
                (trackHeight - 20f * 2) / (
                    items
                        .size - visibleItemCount
                    )
                ).coerceAtLeast(80f)
        }
    }

    /**
     * Reports the press flag set by onPressAt and cleared by endDrag.
     */
    fun getDragging(): State<Boolean> = pressed
}
