package com.torlanix.navigationpage.models

/**
 * What a sidebar tap reports: the navigation type name, the target's id and name, and an optional
 * label of the item (recommended brands).
 */
data class SidebarItemAnalyticsInfo(
    val navTypeName: String,
    val targetId: String?,
    val targetName: String?,
    val label: String? = null
)
