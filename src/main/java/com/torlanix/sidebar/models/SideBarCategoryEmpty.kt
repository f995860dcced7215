package com.torlanix.sidebar.models

import android.os.Bundle
import androidx.annotation.StringRes
import com.torlanix.base.provider.application.ApplicationProvider

/** The row shown under the category header when the shop returned no categories: a message only. */
class SideBarCategoryEmpty(@StringRes messageRes: Int) : SideBarInterface {
    override val sideBarTitle: String? = ApplicationProvider.getInstance().getResources().getString(messageRes)
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String? = null
    override val bundle: Bundle? = null
    override val nextList: List<SideBarInterface>? = null
}
