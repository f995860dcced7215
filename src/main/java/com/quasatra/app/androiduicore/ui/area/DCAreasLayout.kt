/*
 * Places composable content slots from a DCAreasLayoutInfo in one of three ways. A single column
 * becomes a Column aligned by the style context's justify and items strings. A first template row
 * with more than one entry becomes a Row of equal-width boxes. Otherwise genAreasInfo turns the
 * area-name template into a start cell and spans per name, and each content entry is placed in the
 * GridPad cell whose area name matches its key. getGridFormatMeta maps the style strings to
 * Compose arrangements and alignments.
 */
package com.quasatra.app.androiduicore.ui.area

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.touchlane.gridpad.GridPad
import com.touchlane.gridpad.GridPadCells

import kotlin.math.max

@Composable
fun DCAreasLayout(
    gridInfo: DCAreasLayoutInfo,
    modifier: Modifier
) {
    val areasTemplate = gridInfo.areaTemplate
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val styles = LocalDCStyleLayoutContext.current

    if (gridInfo.columns == 1){
        // Remembered with no keys, so it is built once when this branch first composes.
        val arrangement = remember {
            getGridFormatMeta(dcJustify = styles.justify, dcItems = styles.items)
        }

        // Rebuilt when gridInfo changes; children are emitted in contentMap's iteration order.
        val contextList = remember(gridInfo){
            gridInfo.contentMap.values.map{it}
        }

        Column(
            modifier = modifier,
            verticalArrangement = arrangement.mainAxis,
            horizontalAlignment = arrangement.crossAxis,
        ) {
            for (context in contextList) {
                context()
            }
        }
    }else if(gridInfo.areaTemplate[0].size > 1){
        // Each entry gets a Box with weight 1f, so children share the row width equally; the gap
        // falls back to 1 dp when rowGap is null.
        val contextList = gridInfo.contentMap.entries

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(
                (gridInfo.rowGap?.toFloat() ?: 1.0f).dp
            ),
            verticalAlignment = Alignment.Top,
        ) {
            for (context in contextList){
                Box(modifier = Modifier.weight(1f)){
                    context.value()
                }
            }
        }
    }else{
        // Spans are recomputed only when the template changes.
        val genInfo = remember(areasTemplate){
            genAreasInfo(areasTemplate)
        }

        // Clamps the grid height between 1 dp and the screen height, then lets it take its content
        // size.
        val gridModifier = modifier
            .heightIn(1.dp, screenHeight)
            .wrapContentSize()

        val gridCellInfo = GridPadCells(gridInfo.rows, gridInfo.columns)

        GridPad(gridCellInfo, gridModifier){
            val contextList = gridInfo.contentMap.entries
            for (context in contextList){
                // A content entry whose key is not an area name in the template is never placed.
                val targetKeys = genInfo.keys.toList()
                for (key in targetKeys){
                    if (context.key == key){
                        val gridValue = genInfo[key]!!
                        // Passes the start row index, start column index and the spans computed by
                        // genAreasInfo.
                        item(
                            gridValue.coordinate.first,
                            gridValue.coordinate.second,
                            gridValue.rowSpan,
                            gridValue.columnSpan
                        ) {
                            context.value()
                        }
                    }
                }
            }
        }
    }
}

// Maps each area name to the cell where it first appears and the row/column span it covers.
internal fun genAreasInfo(areasTemplate: List<List<String>>): HashMap<String, AreaInfo> {
    val areaToPositionAndSize = HashMap<String, AreaInfo>()
    // For [["a","a"],["b","c"]], a starts at (0,0) and reaching (0,1) gives columnSpan max(1,
    // 1-0+1) = 2, while b and c stay 1x1; every row must be at least as wide as the first, or
    // indexing throws.
    for (i in areasTemplate.indices) {
        for (j in areasTemplate[0].indices) {
            val area = areasTemplate[i][j]
            if (!areaToPositionAndSize.containsKey(area)) {
                areaToPositionAndSize[area] = AreaInfo(Pair(i, j), 1, 1)
            } else {
                val currentPositionAndSize = areaToPositionAndSize[area]
                val x = currentPositionAndSize!!.coordinate.first
                val y = currentPositionAndSize.coordinate.second
                // Mutates the stored AreaInfo in place; spans only grow down and right from the
                // first occurrence, since a cell left of it gives j - y + 1 <= 0.
                currentPositionAndSize.rowSpan = max(currentPositionAndSize.rowSpan, i - x + 1)
                currentPositionAndSize.columnSpan = max(currentPositionAndSize.columnSpan, j - y + 1)
            }
        }
    }
    return areaToPositionAndSize
}

/**
 * Unknown or null strings fall back to Top and Start.
 */
internal fun getGridFormatMeta(
    elementType: String? = null,
    dcJustify: String?,
    dcItems: String?
): DCGridLayout{
    // The call in DCAreasLayout passes no elementType, so it takes the else branch.
    return if(elementType == "Row"){
        val mainAlignment = when (dcItems) {
            "center" -> Arrangement.Center
            "end" -> Arrangement.Bottom
            else -> Arrangement.Top
        }

        val crossAlignment = when (dcJustify) {
            "center" -> Alignment.CenterHorizontally
            "end" -> Alignment.End
            else -> Alignment.Start
        }

        DCGridLayout(
            mainAxis = mainAlignment,
            crossAxis = crossAlignment,
        )
    }else{
        // For justify "between" and items "center", this yields SpaceBetween with
        // CenterHorizontally.
        val mainAlignment = when (dcJustify) {
            "start" -> Arrangement.Top
            "end" -> Arrangement.Bottom
            "center" -> Arrangement.Center
            "between" -> Arrangement.SpaceBetween
            "around" -> Arrangement.SpaceAround
            "evenly" -> Arrangement.SpaceEvenly
            else -> Arrangement.Top
        }

        val crossAlignment = when (dcItems) {
            "center" -> Alignment.CenterHorizontally
            "end" -> Alignment.End
            else -> Alignment.Start
        }

        DCGridLayout(
            mainAxis = mainAlignment,
            crossAxis = crossAlignment,
        )
    }

}
