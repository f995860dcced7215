/*
 * Holds a grid's column and row counts, optional gaps, composable content keyed by name, and rows
 * of area names.
 */
package com.quasatra.app.androiduicore.ui.area

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

/**
 * Defaults describe one column and one row with zero gaps, so omitted arguments still form a grid.
 */
@Stable
public data class DCAreasLayoutInfo(
    val columns: Int = 1,
    val rows: Int = 1,
    val columnGap: Int? = 0,
    val rowGap: Int? = 0,
    val contentMap: Map<String, @Composable () -> Unit> = mutableMapOf(),
    val areaTemplate: List<List<String>> = listOf(listOf(""))

)
