package com.torlanix.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * Lays out the children in rows from left to right, wrapping to a new row when the next
 * child would exceed the maximum width. Children and rows are separated by [spacing].
 */
@Composable
fun ChipVerticalGrid(
    modifier: Modifier = Modifier,
    spacing: Dp,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->

        var xPos = 0
        var yPos = 0
        val spacingInPx = spacing.toPx().toInt()
        val placements = mutableListOf<Pair<Placeable, IntOffset>>()
        var lastPlaceableHeight = 0
        for (placeable in measurables.map { it.measure(constraints) }) {

            // A child that alone is wider than maxWidth still goes on the current row when xPos is
            // 0, so an empty row is never emitted.
            if (xPos > 0 && xPos + placeable.width > constraints.maxWidth) {
                xPos = 0
                // Row height is taken from the last child placed, so a taller earlier chip on the
                // same row can overlap the next row.
                yPos += lastPlaceableHeight + spacingInPx
            }
            lastPlaceableHeight = placeable.height
            placements += placeable to IntOffset(xPos, yPos)
            xPos += placeable.width + spacingInPx
        }

        // Height is the last child's bottom edge; with no children it is 0.
        layout(
            width = constraints.maxWidth,
            height = placements.lastOrNull()?.run { first.height + second.y } ?: 0
        ) {
            placements.forEach {
                val (placeable, position) = it
                placeable.place(position.x, position.y)
            }
        }
    }
}
