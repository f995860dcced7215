/*
 * Builds the add-LINE-friend row as a leaf with no icon, badge, destination or children; only its
 * title comes from outside.
 */
package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The add-LINE-friend row (the adapter opens the shop's LINE account). */
class SideBarAddLine : SideBarInterface {
    /**
     * The title is read from the app's resources once, when the row is built.
     */
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_item_addline)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String? = null
    override val bundle: Bundle? = null
    override val nextList: List<SideBarInterface>? = null
}
