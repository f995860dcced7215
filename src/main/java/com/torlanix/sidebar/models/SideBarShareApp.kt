package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The share-app row: it opens the share dialog (navigateName); its badge opens the badges QR code share. */
class SideBarShareApp(override val navigateName: String?, override val bundle: Bundle?) : SideBarInterface {
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(R.string.share_app_sidebar_title)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false

    override val nextList: List<SideBarInterface>? = null

    /** Where a tap on the row's badge goes: the share with the badges QR code. */
    fun getBadgeNavigateName(): String = "ShareWithBadge"
}
