/*
 * Builds sample tab labels from a fixed three-entry list. The entry whose index equals the
 * selected index is styled red and the others black.
 */
package com.torlanix.module.coupon.uiv2.main.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

private class CouponMainTabPreviewTabLabelBuilder {
    companion object {
        /**
         * Shared single instance, so callers need not construct the builder.
         */
        val tabLabelBuilder = CouponMainTabPreviewTabLabelBuilder()
    }

    @Composable
    fun buildTabLabel(index: Int, selectedIndex: Int): AnnotatedString {
        // Only indexes 0 to 2 exist; any other index makes tabs[index] throw.
        val tabs = listOf("未領取", "已領取", "歷史紀錄")
        return buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = if (index == selectedIndex) Color.Red else Color.Black,
                ),
            ) {
                append(tabs[index])
            }
        }
    }
}
