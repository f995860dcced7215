/*
 * Measures every child at exactly one column's width with an unlimited height, then stacks rows
 * that are each as tall as their tallest child. onLayout repeats the same column and row walk to
 * place the children. setColumn and setRow keep their values at least 1 and then request a new
 * layout.
 */
package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out as a grid of equal columns, column x row, in the order they were added;
 * each row is as tall as its tallest child.
 */
class CmsColumnsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    private var column = 1
    private var row = 1

    fun setColumn(column: Int) {
        // Kept at least 1, so the width division in onMeasure and onLayout never divides by zero.
        this.column = column.coerceAtLeast(1)
        requestLayout()
    }

    fun setRow(row: Int) {
        this.row = row.coerceAtLeast(1)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val cellWidth = (width - paddingLeft - paddingRight) / column
        var height = paddingTop + paddingBottom
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(
                MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            // A row closes at its last column or at the last child, so a short final row still
            // adds its height: 5 children in 3 columns close rows after children 2 and 4.
            if (i % column == column - 1 || i == childCount - 1) {
                height += rowHeight
                rowHeight = 0
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cellWidth = (r - l - paddingLeft - paddingRight) / column
        var top = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val left = paddingLeft + (i % column) * cellWidth
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            if (i % column == column - 1) {
                top += rowHeight
                rowHeight = 0
            }
        }
    }
}
