package com.quasatra.app.androiduicore.ui.area

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/** How a column of areas (or elements) places them: down it and across it. */
data class DCGridLayout(
    val mainAxis: Arrangement.Vertical,
    val crossAxis: Alignment.Horizontal,
)

/** Where an area of a template sits: its first cell (row, column) and how many it spans. */
data class AreaInfo(
    val coordinate: Pair<Int, Int>,
    var rowSpan: Int,
    var columnSpan: Int,
)
