/*
 * Builds the switch-currency row, with the destination as its only input; it has no icon, badge or
 * children.
 */
package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider

/** The switch-currency row: it opens the currency screen (navigateName). */
class SideBarSwitchCurrency(override val navigateName: String?) : SideBarInterface {
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_currency)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    /**
     * With a null bundle, this row passes no arguments to the screen it opens.
     */
    override val bundle: Bundle? = null
    override val nextList: List<SideBarInterface>? = null
}
