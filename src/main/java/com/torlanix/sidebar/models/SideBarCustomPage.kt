package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel

/**
 * A first-level link of the CMS custom sidebar menu: it opens its link, and its child links are
 * shown (as SideBarCustomPageChild rows) when it is expanded.
 */
class SideBarCustomPage(private val firstLevel: CustomSideBarFirstLevel) : SideBarInterface {
    override val sideBarTitle: String? = if (firstLevel.text.isNullOrEmpty()) {
        ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_item_custom_default)
    } else {
        firstLevel.text
    }
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String = "CustomSidebar"
    override val bundle: Bundle = Bundle().apply { putString("com.torlanix.cms.customlinkurl", firstLevel.linkUrl) }
    override val nextList: List<SideBarInterface>? = firstLevel.childList?.takeIf { it.isNotEmpty() }?.map { SideBarCustomPage(it) }

    fun getFirstLevel(): CustomSideBarFirstLevel = firstLevel
}
