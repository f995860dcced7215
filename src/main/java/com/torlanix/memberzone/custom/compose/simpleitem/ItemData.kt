package com.torlanix.memberzone.custom.compose.simpleitem

/**
 * Holds the text and display options for one SimpleItemView row; only title lacks a default.
 */
data class ItemData(
    val title: String,
    val subTitle: String? = null,
    val displayValue: String? = null,
    val noticeTag: String? = null,
    val noticeTagStyle: TagStyle = TagStyle.None,
    val hideRightArrow: Boolean = false,
)
