/*
 * Keeps the state behind an index bar placed beside a lazy list: the items, a list of anchors
 * marking where each run of equal indicators starts, and Compose states for the selected index,
 * the current indicator, a drag flag and the thumb position. setupDataList stores the items and
 * builds the anchors on a background dispatcher, then publishes them on the main thread. setLayout
 * supplies the bar's top and height, which the drag and segment math read. Dragging maps a y
 * position to an anchor, while list scrolling maps the first visible item to its indicator.
 */
package com.torlanix.ui.compose.scrollbarcollumn.controller

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndexedBarController {

    val scrollDriver: ScrollDriver
        get() = ScrollDriver.IndexedBar

    /**
     * Item index of the chosen anchor; only onDragTo and selectIndicator write it, and list
     * scrolling leaves it alone.
     */
    private val selectedIndex = mutableStateOf(0)
    private val dragging = mutableStateOf(false)
    private val currentIndicator = mutableStateOf("")
    private val thumbPosition = mutableStateOf(0f)
    private val anchors = mutableStateOf<List<IndicatorAnchor>>(emptyList())
    val items = mutableListOf<IndexedItem>()
    internal var topOffset: Float = 0f
    internal var totalHeight: Float = 0f
    /**
     * Replaced on every setupDataList call, so cancelling it stops an earlier anchor build before
     * a new one starts.
     */
    private var job: CompletableJob = Job()

    fun setupDataList(scrollingList: List<IndexedItem>) {
        items.clear()
        items.addAll(scrollingList)

        job.cancel()
        job = Job()
        // The scope runs on Main so anchors is written on the main thread, while the build itself
        // runs on Default.
        CoroutineScope(job + Dispatchers.Main).launch {
            // 計算失敗時直接略過
            runCatching {
                anchors.value = withContext(Dispatchers.Default) {
                    // 計算鎖點
                    buildAnchors(scrollingList)
                }
            }
        }
    }

    fun setLayout(top: Float, total: Float) {
        totalHeight = total
        topOffset = top
    }

    fun onListScrolled(state: LazyListState) {
        // Example: 100 items, first visible index 95 and 5 visible gives 100 >= 100, so the last
        // item's indicator shows even though item 95 is first on screen.
        if (state.layoutInfo.visibleItemsInfo.size + state.firstVisibleItemIndex >= items.size) {
            // 已滑到底時指向最後一筆
            updateIndicatorForIndex(items.lastIndex)
        } else {
            updateIndicatorForIndex(state.firstVisibleItemIndex)
        }
    }

    fun getCurrentIndicator(): State<String> = currentIndicator

    fun getSelectedIndex(): State<Int> = selectedIndex

    fun onDragTo(positionY: Float) {
        if (dragging.value.not()) dragging.value = true
        val segmentHeight = getSegmentHeight()
        // Keeps the thumb centre half a segment inside the bar; with totalHeight 300 and 3 anchors
        // the segment is 100, so y is held to 50..250.
        val clampedY = positionY.coerceIn(segmentHeight / 2, totalHeight - segmentHeight / 2)
        thumbPosition.value = clampedY + topOffset
        if (anchors.value.isNotEmpty()) {
            // Uses the raw positionY rather than clampedY. Example: y 150, height 300, 5 anchors
            // gives 0.5 * 4 = 2, so anchor 2. Because toInt truncates, the last anchor is reached
            // only at the bottom edge.
            val anchorIndex =
                ((positionY / totalHeight) * (anchors.value.lastIndex)).toInt()
                    .coerceIn(0, anchors.value.lastIndex)
            val anchorToSelect = anchors.value.get(anchorIndex)
            selectedIndex.value = anchorToSelect.anchor
            currentIndicator.value = anchorToSelect.indicator
        }
    }

    fun stopDragging() {
        dragging.value = false
    }

    /**
     * Returns the item index of the first anchor with this indicator, or 0 if none matches;
     * currentIndicator takes the given text either way.
     */
    fun selectIndicator(indicator: String): Int {
        val anchorToSelect = anchors.value.firstOrNull { it.indicator == indicator }
        val drawerIndex = anchorToSelect?.anchor ?: 0
        selectedIndex.value = drawerIndex
        currentIndicator.value = indicator

        return drawerIndex
    }

    internal fun getDragging(): State<Boolean> = dragging
    internal fun getThumbPosition(): State<Float> = thumbPosition
    internal fun getAnchors(): State<List<IndicatorAnchor>> = anchors
    internal fun updateIndicatorForIndex(index: Int) {
        // Does nothing on an empty list; other indices are clamped into range.
        if (items.isNotEmpty()) currentIndicator.value =
            items[index.coerceIn(0, items.lastIndex)].indicator
    }

    internal fun getSegmentHeight(): Float {
        // At least 1 prevents division by zero before anchors exist, so the whole bar counts as
        // one segment.
        val anchorCount = anchors.value.size.coerceAtLeast(1)
        return totalHeight / anchorCount
    }

    private suspend fun buildAnchors(list: List<IndexedItem>): List<IndicatorAnchor> =
        suspendCoroutine { continuation ->
            val result = mutableListOf<IndicatorAnchor>()
            var previousIndicator = ""

            // One anchor per run start, e.g. indicators A,A,B,B,A give (A,0),(B,2),(A,4); a
            // repeated indicator gets several anchors.
            list.forEachIndexed { index, item ->
                // 確認協程是否還活著
                if (continuation.context.isActive) {
                    // 確認群組資訊是否有更新
                    if (previousIndicator != item.indicator) {
                        // 建立索引
                        result.add(IndicatorAnchor(item.indicator, index))
                        previousIndicator = item.indicator
                    }
                } else {
                    continuation.resumeWithException(CancellationException())
                }
            }

            continuation.resume(result)
        }

    /**
     * anchor is the index in the item list where this indicator's run begins.
     */
    internal data class IndicatorAnchor(val indicator: String, val anchor: Int)
}
