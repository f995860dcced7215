/*
 * Sidebar entry that opens the referee location list fragment, named by its class name, with no
 * bundle, icon, badge or children.
 */
package com.torlanix.sidebar.models

import android.os.Bundle

import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.settings.referee.LocationRefereeListFragment

class SideBarReferee : SideBarInterface {

    var title: String? = ""
    override val customTrackingName: String = ""
    override var badge: String?
        get() = null
        set(badge) {}
    override val drawable: Int = 0

    override var expend: Boolean
        get() = false
        set(expendFlag) {}

    override val bundle: Bundle?
        get() = null

    override val navigateName: String
        get() = LocationRefereeListFragment::class.java.name

    override val nextList: List<SideBarInterface>? = null

    /**
     * A blank title falls back to the sidebar_referee string, so "" or "  " gives the resource
     * text. A null title stays null, because ?. skips ifBlank.
     */
    override val sideBarTitle: String?
        get() = title?.ifBlank {
            ApplicationProvider.getInstance().getContext().getString(
                R.string.sidebar_referee
            )
        }
}
