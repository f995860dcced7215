package com.torlanix.navigationpage.models

import com.torlanix.navigationpage.models.content.SidebarCustomNavItem

/** The recommended brands loaded for one category of the grid content. */
data class SidebarCustomItem(val id: Int, val items: List<SidebarCustomNavItem>)
