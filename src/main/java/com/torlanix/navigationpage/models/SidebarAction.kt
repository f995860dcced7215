package com.torlanix.navigationpage.models

import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem
import com.torlanix.navigationpage.models.content.SidebarContentTextItem

/**
 * What a sidebar entry does when tapped: open a screen, open a link, show a dialog, call an API,
 * or (for parents) show its children in the content pane.
 */
sealed class SidebarAction {
    data class NavAction(val navType: SidebarItemNavType) : SidebarAction()
    data class CustomLinkAction(val link: String) : SidebarAction()
    data class DialogAction(val dialogType: SidebarDialogType) : SidebarAction()
    data class ApiTriggerAction(val apiType: SidebarItemApiType) : SidebarAction()
    data class ParentAction(val children: List<SidebarContentTextItem>) : SidebarAction()
    data class CategoryParentAction(val children: List<SidebarCategoryNavItem>) : SidebarAction()
    object NoAction : SidebarAction()
}
