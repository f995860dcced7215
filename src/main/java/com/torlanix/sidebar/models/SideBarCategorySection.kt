/*
 * Builds the category header as a leaf row: a title only, with no icon, badge, destination or
 * children.
 */
package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The header of the sidebar's shop categories. */
class SideBarCategorySection : SideBarInterface {
    /**
     * Read from the app's resources once at construction, so each instance keeps the text of that
     * moment.
     */
    override val sideBarTitle: String? =
        ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_section_category)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String? = null
    override val bundle: Bundle? = null
    override val nextList: List<SideBarInterface>? = null
}
