/*
 * Builds the switch-language row, with the destination as its only input; it has no bundle, icon
 * or children.
 */
package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The switch-language row: it opens the language screen (navigateName). */
class SideBarSwitchLang(override val navigateName: String?) : SideBarInterface {
    /**
     * Read from resources once, as the row is built.
     */
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_language)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val bundle: Bundle? = null
    override val nextList: List<SideBarInterface>? = null
}
