package com.torlanix.navigationpage.models.content

import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo

/** The single row shown for a first-layer entry without children. */
data class SidebarEmptyContentNavItem(
    val title: String,
    val action: SidebarAction,
    val analyticsInfo: SidebarItemAnalyticsInfo
)
