/*
 * GridData carries a column span and row span as Compose parent data, replacing any incoming
 * parent data with itself; equality and hashing use only the two spans.
 */
package com.quasatra.app.androiduicore.ui.area

import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

private class GridData(
    val columnSpan: Int,
    val rowSpan: Int
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any {
        // Any parent data from earlier modifiers is discarded.
        return this@GridData
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> {
                other as GridData
                if (columnSpan != other.columnSpan) return false
                if (rowSpan != other.rowSpan) return false
                true
            }
        }
    }

    override fun hashCode(): Int {
        // For columnSpan 2 and rowSpan 3 this gives 2 * 31 + 3 = 65.
        return columnSpan * 31 + rowSpan
    }
}
