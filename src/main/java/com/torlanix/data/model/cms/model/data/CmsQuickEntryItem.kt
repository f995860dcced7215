package com.torlanix.data.model.cms.model.data

/**
 * One icon of the QuickEntryA module: its picture (full URL, empty when none) and size, title and
 * link. isPresetImage false means the picture is outside its showing period.
 */
data class CmsQuickEntryItem(
    val itemKey: String?,
    val title: String,
    val pictureUrl: String,
    val pictureWidth: Int,
    val pictureHeight: Int,
    val isPresetImage: Boolean,
    val linkUrl: String?,
)
