/*
 * Lays out a mesh area as a cell grid: each MeshItem tags its box with its cell config as layout
 * id, and the area's custom layout reads those ids back to size and place each child. Column
 * count, gaps and an optional fixed row size come from the model; without a fixed row size every
 * row takes the tallest child's height.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

data class DCMeshAreaInfo(
    override val model: MeshAreaElementModel?,
    override val style: Style?,
) : DCElementUIInfo

/** The cells a mesh item covers: columns and rows from start (1-based) up to end (exclusive). */
data class MeshItemConfig(
    val colStart: Int,
    val colEnd: Int,
    val rowStart: Int,
    val rowEnd: Int,
)

/** Told of each item a mesh area holds; a mesh area provides it, so its children render at once. */
fun interface MeshItemCallback {
    fun onItem(config: MeshItemConfig?)
}

/**
 * Null unless a mesh area provides one, so an item outside an area reports to nothing.
 */
val localMeshItemCallback: ProvidableCompositionLocal<MeshItemCallback?> = compositionLocalOf { null }

/** One item of a mesh area, placed on the cells of [config]. */
@Composable
fun MeshItem(
    modifier: Modifier = Modifier,
    config: MeshItemConfig?,
    content: @Composable () -> Unit,
) {
    localMeshItemCallback.current?.onItem(config)
    // A null config becomes an empty range, which the layout treats as no config: full width,
    // first row and column.
    Box(modifier = modifier.layoutId(config ?: MeshItemConfig(0, 0, 0, 0))) {
        content()
    }
}

/**
 * A mesh area: a grid of its column and row divisions (rows as many as its items reach where it
 * gives none), each child placed over the cells its style's mesh names, with the area's gaps.
 */
@Composable
fun RenderMeshAreaElement(info: DCMeshAreaInfo, list: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model
    if (model?.visible == false) return
    val columns = (model?.col?.division ?: 1).coerceAtLeast(1)
    val rowSizeDp = model?.row?.size
    val gapH = with(LocalDensity.current) { (model?.gap?.horizontal ?: 0).dp.roundToPx() }
    val gapV = with(LocalDensity.current) { (model?.gap?.vertical ?: 0).dp.roundToPx() }
    val rowSizePx = rowSizeDp?.let { with(LocalDensity.current) { it.dp.roundToPx() } }
    val callback = remember { MeshItemCallback { } }
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model?.clickEvents, model?.actionPayload))
    ) {
        DCStyleContainer("MeshArea", info.style) {
            CompositionLocalProvider(localMeshItemCallback provides callback) {
                Layout(content = { list?.forEach { it() } }) { measurables, constraints ->
                    val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
                    // Width left after the gaps, split evenly and rounded down: 1000 px, 4 columns
                    // and 20 px gaps give 235 px cells.
                    val cellWidth = ((width - gapH * (columns - 1)) / columns).coerceAtLeast(0)
                    // Configs whose column end is not past their start count as missing.
                    val configs = measurables.map { (it.layoutId as? MeshItemConfig)?.takeIf { c -> c.colEnd > c.colStart } }
                    // Without a row division the rows reach the largest end: row ends 3 and 2 give
                    // 2 rows, and a missing config counts as one row.
                    val rows = (model?.row?.division ?: configs.maxOfOrNull { (it?.rowEnd ?: 2) - 1 } ?: 1).coerceAtLeast(1)
                    val placeables = measurables.mapIndexed { i, m ->
                        val c = configs[i]
                        // Columns 2 to 4 span 2 cells, 490 px wide with the numbers above; a span
                        // is kept between 1 and the column count.
                        val span = c?.let { (it.colEnd - it.colStart).coerceIn(1, columns) } ?: columns
                        val w = cellWidth * span + gapH * (span - 1)
                        val rowSpan = c?.let { (it.rowEnd - it.rowStart).coerceAtLeast(1) } ?: 1
                        // Height is fixed only with a row size; otherwise it stays null and the
                        // child measures its own height.
                        val h = rowSizePx?.let { it * rowSpan + gapV * (rowSpan - 1) }
                        m.measure(Constraints(minWidth = w, maxWidth = w, minHeight = h ?: 0, maxHeight = h ?: Constraints.Infinity))
                    }
                    val rowHeight = rowSizePx ?: (placeables.maxOfOrNull { it.height } ?: 0)
                    // Rows of 100 px, 2 rows and 10 px gaps give 210 px.
                    val height = rowHeight * rows + gapV * (rows - 1)
                    layout(width, height) {
                        placeables.forEachIndexed { i, p ->
                            val c = configs[i]
                            // The column is clamped into the grid, while the row is only kept
                            // non-negative.
                            val col = ((c?.colStart ?: 1) - 1).coerceIn(0, columns - 1)
                            val row = ((c?.rowStart ?: 1) - 1).coerceAtLeast(0)
                            // Column start 3 with 235 px cells and 20 px gaps lands at x = 510.
                            p.place(col * (cellWidth + gapH), row * (rowHeight + gapV))
                        }
                    }
                }
            }
        }
    }
}
