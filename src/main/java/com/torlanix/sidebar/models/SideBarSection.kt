package com.torlanix.sidebar.models

import android.os.Bundle
import androidx.annotation.StringRes
import com.torlanix.base.provider.application.ApplicationProvider

/** A section header of the single-layer sidebar; without a title it is only a divider. */
class SideBarSection(override val sideBarTitle: String?) : SideBarInterface {

    constructor(@StringRes titleRes: Int) : this(ApplicationProvider.getInstance().getResources().getString(titleRes))

    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String? = null
    override val bundle: Bundle? = null
    override val nextList: List<SideBarInterface>? = null
}
