package com.torlanix.memberzone.custom.data

import androidx.annotation.StringRes

/**
 * One cell of the member zone's item grid: its image (drawn when present), else the icon-font
 * glyph [textResId], its name, and what a tap does.
 */
data class GridItemData(
    val imageUrl: String?,
    @StringRes val textResId: Int,
    val displayName: String?,
    val onClick: (() -> Unit)?,
)
