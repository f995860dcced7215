/*
 * Builds a sidebar entry that starts with no badge, icon, navigation target or bundle, and an
 * empty mutable list for the rows it expands to.
 */
package com.torlanix.data.model.sidebar

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.sidebar.models.SideBarInterface

/** The sidebar's activity menu: its title, and the activities (SideBarNormal rows) it expands to. */
class SideBarActivity(title: String?) : SideBarInterface {
    /**
     * A null title and an empty title both take the main_new_act string, read once at
     * construction.
     */
    override val sideBarTitle: String? = if (title.isNullOrEmpty()) {
        ApplicationProvider.getInstance().getResources().getString(R.string.main_new_act)
    } else {
        title
    }
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String? = null
    override val bundle: Bundle? = null
    override val nextList: MutableList<SideBarInterface>? = mutableListOf()
}
