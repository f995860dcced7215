package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The shop's fan page row: it opens the native or the web fan page (navigateName with bundle). */
class SideBarFanPage(override val navigateName: String?, override val bundle: Bundle?) : SideBarInterface {
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_item_fanpage)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false

    override val nextList: List<SideBarInterface>? = null
}
