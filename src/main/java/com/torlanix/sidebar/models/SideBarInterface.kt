package com.torlanix.sidebar.models

import android.os.Bundle

/**
 * One row of the single-layer sidebar list: its title, icon, badge, the screen it opens
 * (navigateName with bundle) and, for parents, the children shown when it is expanded.
 */
interface SideBarInterface {
    val sideBarTitle: String?
    val customTrackingName: String
    var badge: String?
    val drawable: Int
    var expend: Boolean
    val navigateName: String?
    val bundle: Bundle?
    val nextList: List<SideBarInterface>?
}
