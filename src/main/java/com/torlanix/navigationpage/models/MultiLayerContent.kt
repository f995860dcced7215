package com.torlanix.navigationpage.models

import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem
import com.torlanix.navigationpage.models.content.SidebarContentTextItem
import com.torlanix.navigationpage.models.content.SidebarEmptyContentNavItem

/** What the content pane shows for the selected first-layer entry. */
sealed class MultiLayerContent {
    /** An entry without children: one row that performs the entry's own action. */
    data class EmptyContent(val item: SidebarEmptyContentNavItem) : MultiLayerContent()

    /** A category: its sub-categories in a grid; categoryCmsId keys the recommended brands. */
    data class GridContent(val categoryCmsId: Int, val categories: List<SidebarCategoryNavItem>) : MultiLayerContent()

    /** A custom menu or the activity list: text rows. */
    data class TextContent(val items: List<SidebarContentTextItem>) : MultiLayerContent()
}
