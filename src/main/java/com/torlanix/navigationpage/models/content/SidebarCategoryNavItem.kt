package com.torlanix.navigationpage.models.content

import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.SidebarItemNavType

/**
 * One row or cell of a category's grid content: level 1 is the category itself, 2 its children,
 * 3 their children. A tap opens the category.
 */
data class SidebarCategoryNavItem(
    val title: String,
    val categoryId: Int,
    val level: Int,
    val imageUrl: String?,
    val displayType: SidebarContentDisplayType,
    val analyticsInfo: SidebarItemAnalyticsInfo,
    val hasChild: Boolean,
    val isFirstChild: Boolean,
    val isLastChild: Boolean = false
) {
    val itemId: String
        get() = "$level-$categoryId"

    val action: SidebarAction
        get() = SidebarAction.NavAction(SidebarItemNavType.Category(categoryId))
}
