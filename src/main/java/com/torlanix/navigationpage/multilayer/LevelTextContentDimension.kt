package com.torlanix.navigationpage.multilayer

import androidx.annotation.ColorRes
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torlanix.module.base.R

/**
 * Text and divider dimensions of a content-pane row by its level: a parent row with a chevron
 * (FIRST), a plain row (SECOND), a sub-level row or image caption (THIRD).
 */
enum class LevelTextContentDimension(
    val dividerMargin: Dp,
    val titleEndMargin: Dp,
    val titleBottomMargin: Dp,
    @ColorRes val textColorRes: Int,
    val fontSize: Dp,
    val fontWeight: FontWeight,
) {
    FIRST(0.dp, 8.dp, 16.dp, R.color.cms_color_black_865, 15.dp, FontWeight.Bold),
    SECOND(16.dp, 16.dp, 16.dp, R.color.cms_color_black_735, 14.dp, FontWeight.Normal),
    THIRD(16.dp, 16.dp, 12.dp, R.color.cms_color_black_735, 13.dp, FontWeight.Normal);

    companion object {
        fun find(hasChevron: Boolean, isSubLevel: Boolean): LevelTextContentDimension = when {
            isSubLevel -> THIRD
            hasChevron -> FIRST
            else -> SECOND
        }
    }
}
