/*
 * Builds a sidebar entry from a SideBarCustomPage's first level. The title falls back to a string
 * resource when the level's text is null or empty. The link URL goes into the bundle under a fixed
 * key. Each child of that level becomes a SideBarCustomPage returned through nextList.
 */
package com.torlanix.sidebar.models

import android.os.Bundle

import com.torlanix.R
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel

class SideBarCustomPageChild(sideBarCustomPage: SideBarInterface) : SideBarInterface {
    override var expend = false
    private val linkUrl: String?
    private val childPages = mutableListOf<SideBarCustomPage>()
    override var sideBarTitle: String? = ""
    override val customTrackingName = ""
    override var badge: String?
        get() = null
        set(badge) {}
    override val drawable: Int
        get() = 0
    override val navigateName: String
        get() = "CustomSidebar"
    override val bundle = Bundle()

    /**
     * Returns null rather than an empty list when the first level had no children, so a null check
     * tells the caller the entry has nothing below it.
     */
    override val nextList: List<SideBarInterface>?
        get() = if (childPages.size > 0) {
            childPages
        } else {
            null
        }

    /**
     * The constructor argument must be a SideBarCustomPage, or this cast throws. Kotlin runs
     * initializers in textual order, so this must stay above the init block that reads it.
     */
    private val firstLevel = (sideBarCustomPage as SideBarCustomPage).getFirstLevel()

    init {
        linkUrl = firstLevel.linkUrl
        buildChildPages(firstLevel)
        sideBarTitle = if (firstLevel.text.isNullOrEmpty()) {
            ApplicationProvider.getInstance().getResources().getString(R.string.sidebar_item_custom_default)
        } else {
            firstLevel.text
        }
        bundle.putString("com.torlanix.cms.customlinkurl", linkUrl)
    }

    private fun buildChildPages(firstLevel: CustomSideBarFirstLevel) {
        // A null childList adds nothing, while a null element inside it throws through !!.
        firstLevel.childList?.forEach { childList ->
            childPages.add(
                SideBarCustomPage(childList!!)
            )
        }
    }
}
