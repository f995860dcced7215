/*
 * Sets the background colour and padding of one product card in a grid from its position, the
 * column count and the CMS spacing settings. The horizontal padding splits the gap between
 * neighbouring cards, so the outer edge of each edge column keeps a full 10dp. Vertical padding
 * defaults to a small dp value. When the spacing setting is "custom", cards in the first row or
 * the last row instead take a share of the screen height, unless a title or footer is shown.
 */
package com.torlanix.cms.helper

import android.graphics.Color
import android.view.View
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class ProductCardSpaceInfoApplier {

    fun applyCardSpacing(
        root: View,
        cmsSpaceInfo: CmsSpaceInfo,
        position: Int,
        count: Int,
        isTitleTurnOn: Boolean,
        isShowFooter: Boolean,
        column: Int = 2
    ) {
        val safePos = position
        val safeCount = count
        val context = root.context

        // Three-column grids use a tighter gap (8dp) and vertical padding (4dp); any other column
        // count uses 10dp and 5dp.
        val spacing = if (column == 3) 8.0F else 10.0F
        val padding = if (column == 3) 4.0f else 5.0f

        val heightPx = context.resources.displayMetrics.heightPixels
        var paddingStart = UiUtils.dpToPx(10.0f, context.resources.displayMetrics)
        var paddingTop = UiUtils.dpToPx(padding, context.resources.displayMetrics)
        var paddingEnd = UiUtils.dpToPx(10.0f, context.resources.displayMetrics)
        var paddingBottom = UiUtils.dpToPx(padding, context.resources.displayMetrics)

        // Horizontal spacing each card takes from the gap between neighbouring cards
        val cardWidth = if (column <= 2) spacing / 2 else ((10 * 2) + (column - 1) * spacing) / column / 2

        // Worked example with 2 columns: cardWidth is 5, so position 0 gets start 10dp and end
        // 5dp, and position 1 gets start 5dp and end 10dp. With 3 columns: cardWidth is (20 + 16)
        // / 3 / 2 = 6, so the left card's end and the right card's start are 2dp, and the middle
        // card gets 6dp on each side.
        when {
            safePos % column == 0 -> {
                paddingEnd = UiUtils.dpToPx(spacing - cardWidth, context.resources.displayMetrics)
            }
            safePos % column == column - 1 -> {
                paddingStart = UiUtils.dpToPx(spacing - cardWidth, context.resources.displayMetrics)
            }
            else -> {
                paddingStart = UiUtils.dpToPx(cardWidth, context.resources.displayMetrics)
                paddingEnd = UiUtils.dpToPx(cardWidth, context.resources.displayMetrics)
            }
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // backgroundColor must hold a valid colour string.
        root.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

        if (cmsSpaceInfo.spacingSetting == "custom") {
            // When count is at most column, every card sits in the single row, so each one is both
            // the first and the last row. Custom values are percentages of screen height in
            // pixels: for example, 5 on a 2000px-tall screen gives 100px.
            if (safeCount <= column) {
                cmsSpaceInfo.paddingTop?.let {
                    if (isTitleTurnOn.not())
                        paddingTop = it.toInt() * heightPx / 100
                }

                if (isShowFooter.not())
                    cmsSpaceInfo.paddingBottom?.let { paddingBottom = it.toInt() * heightPx / 100 }
            } else {
                if (safePos in 0..<column)
                    cmsSpaceInfo.paddingTop?.let {
                        if (isTitleTurnOn.not())
                            paddingTop = it.toInt() * heightPx / 100
                    }

                // Compares row indices to find the last row: with count 5 and column 2, (5 - 1) /
                // 2 = 2, so only position 4 matches.
                if (safePos / column == (safeCount - 1) / column && isShowFooter.not()) {
                    cmsSpaceInfo.paddingBottom?.let { paddingBottom = it.toInt() * heightPx / 100 }
                }
            }
        }
        root.setPadding(
            paddingStart,
            paddingTop,
            paddingEnd,
            paddingBottom
        )
    }
}
