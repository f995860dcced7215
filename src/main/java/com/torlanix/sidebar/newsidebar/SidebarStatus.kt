package com.torlanix.sidebar.newsidebar

/** Sidebar state kept across openings of the single-layer navigation page. */
object SidebarStatus : ResettableSidebarStatus {
    override var isEnabled: Boolean = false

    override fun reset() {
        isEnabled = false
    }
}
