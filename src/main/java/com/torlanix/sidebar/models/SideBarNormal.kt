package com.torlanix.sidebar.models

import android.os.Bundle
import androidx.annotation.StringRes
import com.torlanix.base.provider.application.ApplicationProvider

/** A plain sidebar row: its title and icon, and the screen (navigateName with bundle) it opens. */
class SideBarNormal(
    override val sideBarTitle: String?,
    override val drawable: Int,
    override val navigateName: String?,
    override val bundle: Bundle?,
) : SideBarInterface {

    constructor(@StringRes titleRes: Int, drawable: Int, navigateName: String?, bundle: Bundle?) :
        this(ApplicationProvider.getInstance().getResources().getString(titleRes), drawable, navigateName, bundle)

    override val customTrackingName: String = ""
    override var badge: String? = null
    override var expend: Boolean = false
    override val nextList: List<SideBarInterface>? = null
}
