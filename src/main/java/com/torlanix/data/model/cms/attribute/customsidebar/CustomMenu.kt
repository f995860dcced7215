package com.torlanix.data.model.cms.attribute.customsidebar

/** The CMS custom link menu of the sidebar: its section title and its first-level links. */
class CustomMenu {
    var title: CmsSidebarInfo.Title = CmsSidebarInfo.Title()
    var customSideBarFirstLevel: List<CustomSideBarFirstLevel> = emptyList()
}
