package com.torlanix.data.model.cms.model.data

/** The QuickEntryA module: icons laid out column x row a page. */
data class CmsQuickEntryModule(
    val title: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val column: Int,
    val row: Int,
    val backgroundColor: String,
    val textColor: String,
    val isShowItemTitle: Boolean,
    val quickEntryItems: List<CmsQuickEntryItem>,
)
