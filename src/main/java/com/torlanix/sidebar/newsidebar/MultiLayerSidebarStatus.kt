package com.torlanix.sidebar.newsidebar

import com.torlanix.navigationpage.models.SidebarFirstLayerData
import com.torlanix.navigationpage.models.content.SidebarCustomNavItem

/**
 * Sidebar state kept across openings of the multi-layer navigation page: the first layer with its
 * selection, the scroll positions of both panes and the recommended brands per category id.
 */
object MultiLayerSidebarStatus : ResettableSidebarStatus {
    override var isEnabled: Boolean = false

    var firstLayerData: SidebarFirstLayerData? = null
    var firstVisibleStatus: FirstVisibleSidebarStatus = FirstVisibleSidebarStatus()
    var secondVisibleStatus: FirstVisibleSidebarStatus = FirstVisibleSidebarStatus()

    private val categoryCustomLists = HashMap<String, List<SidebarCustomNavItem>>()

    fun getCategoryCustomList(categoryId: String): List<SidebarCustomNavItem>? = categoryCustomLists[categoryId]

    fun setCategoryCustomList(categoryId: String, list: List<SidebarCustomNavItem>) {
        categoryCustomLists[categoryId] = list
    }

    override fun reset() {
        isEnabled = false
        firstLayerData = null
        firstVisibleStatus = FirstVisibleSidebarStatus()
        secondVisibleStatus = FirstVisibleSidebarStatus()
        categoryCustomLists.clear()
    }
}
