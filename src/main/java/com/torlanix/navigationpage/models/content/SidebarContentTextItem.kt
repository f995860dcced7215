package com.torlanix.navigationpage.models.content

import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.SidebarItemNavType

sealed class SidebarContentTextItem {

    abstract val displayType: SidebarContentDisplayType

    /**
     * Null when the item has no stable key, as with custom URL items.
     */
    abstract val id: String?

    data class ActivityContentItem(
        val sidebarTitle: String,
        val activityId: Int,
        val isFirstChild: Boolean,
        val analyticsInfo: SidebarItemAnalyticsInfo,
        override val displayType: SidebarContentDisplayType = SidebarContentDisplayType.Text
    ) : SidebarContentTextItem() {

        // The id is the activity id in decimal text, so activity 42 yields "42".
        override val id: String get() = activityId.toString()

        val navAction: SidebarAction
            get() = SidebarAction.NavAction(SidebarItemNavType.Activity(activityId))
    }

    /**
     * A link item at a given nesting level; it carries no id, so it cannot be matched by id.
     */
    data class CustomUrlContentItem(
        val sidebarTitle: String,
        val url: String,
        val level: Int,
        val hasChild: Boolean,
        val isFirstChild: Boolean,
        val analyticsInfo: SidebarItemAnalyticsInfo,
        override val displayType: SidebarContentDisplayType = SidebarContentDisplayType.Text
    ) : SidebarContentTextItem() {

        override val id: String?
            get() = null

        /**
         * Rebuilt on every read from url; data class equality still depends only on the
         * constructor fields.
         */
        val customLinkAction: SidebarAction
            get() = SidebarAction.CustomLinkAction(url)
    }
}
