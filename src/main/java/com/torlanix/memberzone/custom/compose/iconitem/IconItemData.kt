package com.torlanix.memberzone.custom.compose.iconitem

/**
 * One IconItemView row: the icon-font glyph, the title and an optional value shown on the right.
 */
data class IconItemData(
    val icon: String,
    val title: String,
    val info: String? = null,
)
