package com.torlanix.sidebar.models

import android.os.Bundle

/** A third-level link of the CMS custom sidebar menu, shown when its parent child row is expanded. */
class SideBarCustomPageGrandChild(sideBarCustomPage: SideBarInterface) : SideBarInterface {
    override val sideBarTitle: String? = sideBarCustomPage.sideBarTitle
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String? = sideBarCustomPage.navigateName
    override val bundle: Bundle? = sideBarCustomPage.bundle
    override val nextList: List<SideBarInterface>? = null
}
