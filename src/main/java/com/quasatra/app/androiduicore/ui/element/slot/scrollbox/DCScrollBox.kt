/*
 * Lays out composable items in horizontally scrolling rows, each item a fixed share of the screen
 * width, with optional previous and next tap targets that scroll the content. DCScrollDistinctBox
 * deals the flat item list into a number of rows set by the model. One caller-supplied ScrollState
 * drives both the shared horizontal scroll of all rows and the tap targets, so every row moves
 * together. DCScrollDuplicateBox shows a label and then one item in a fixed-height row with its
 * own remembered scroll state.
 */
package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quasatra.app.morpheus.model.valueobject.PreNextType
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import kotlinx.coroutines.launch

@Preview
@Composable
fun DCScrollBoxPreview() {
}

@Composable
fun DCScrollDistinctBox(
    model: ScrollBoxElementModel? = null,
    scrollState: ScrollState,
    prevItems: @Composable () -> Unit,
    nextItems: @Composable () -> Unit,
    list: List<@Composable () -> Unit> = emptyList()
) {
    val coroutineScope = rememberCoroutineScope()

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    val itemSize = model?.itemSize ?: 33
    val perLine = model?.itemPerLine ?: 1
    // itemSize is a percentage of screen width, so a 360 dp screen with the default 33 gives 118.8
    // dp per item.
    val finalItemSize = (screenWidthDp * itemSize * 0.01)

    // One list per row. perLine must be positive, because List and chunked throw on a size of zero
    // or less.
    val slots = List(perLine) { mutableListOf<@Composable () -> Unit>() } // 初始化slots

    // Each item's position within its chunk picks its row, so row r gets items r, r+perLine, and
    // so on. For example, 5 items with perLine 2 give row 0 items 0, 2, 4 and row 1 items 1, 3.
    list.chunked(perLine).forEach { chunks ->
        chunks.forEachIndexed { index, item ->
            slots[index].add(item)
        }
    }

    val spaceBetween = model?.spaceBetween
    Box(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState)
        ) {
            slots.forEach {
                Row {
                    it.forEachIndexed { index, item ->
                        // 每个项目的宽度为屏幕宽度的 itemSize 百分比
                        Box(modifier = Modifier.width(finalItemSize.toFloat().dp)) {
                            item()
                        }
                        // Spacers go only between items, never after a row's last item.
                        if (spaceBetween != null && it.size > 1 && index != it.lastIndex) {
                            Spacer(modifier = Modifier.width(spaceBetween.toInt().dp))
                        }
                    }
                }

            }
        }

        // The tap targets appear only when the content overflows. A null model also shows them,
        // because null is not equal to PreNextType.none.
        if (model?.preNextType != PreNextType.none && scrollState.maxValue > 0) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        coroutineScope.launch {
                            // This moves back by 80% of the viewport width in pixels, so a 1000 px
                            // viewport scrolls 800 px. The scroll state clamps it at the start.
                            scrollState.animateScrollBy(-scrollState.viewportSize * 0.8f)
                        }
                    }
            ) {
                prevItems()
            }

            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        coroutineScope.launch {
                            scrollState.animateScrollBy(scrollState.viewportSize * 0.8f)
                        }
                    }
            ) {
                nextItems()
            }
        }
    }
}

@Composable
fun DCScrollDuplicateBox(
    model: ScrollBoxElementModel? = null,
    prevItems: @Composable () -> Unit,
    nextItems: @Composable () -> Unit,
    item: @Composable () -> Unit
) {
    Text("我是 DCScrollDuplicateBox")
    // The row uses a fixed 300 dp height and its own scroll state. The model, prevItems and
    // nextItems play no part here.
    Row(
        modifier = Modifier
            .height(300.dp)
            .horizontalScroll(
                state = rememberScrollState()
            )
    ) {
        item()
    }
}
