package com.torlanix.thirdpartyrecommend.ui

import androidx.compose.ui.text.font.FontWeight

/**
 * Every field has a default, so an instance built with no arguments is complete; backgroundColor
 * stays null unless set.
 */
data class RecommendCustomUISetting(
    var title: String = "",
    var titleSize: Int = 15,
    var titleMarginTop: Int = 10,
    var titleMarginStart: Int = 10,
    var titleMarginBottom: Int = 6,
    var titleFontWeight: FontWeight = FontWeight.Light,
    var itemBorderMargin: Int = 10,
    var itemColumnCount: Int = 2,
    var backgroundColor: Int? = null,
    var copyRight: CopyRight = CopyRight()
) {
    data class CopyRight(
        val wording: String = "",
    )
}
