package com.torlanix.sidebar.models

import android.os.Bundle

/** The frequently-used header row at the top of the single-layer sidebar (its own layout). */
class SidebarFrequentlyUsed : SideBarInterface {
    override val sideBarTitle: String? = null
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String? = null
    override val bundle: Bundle? = null
    override val nextList: List<SideBarInterface>? = null
}
