/*
 * Models the text entries of the sidebar content area as a closed set of two kinds: an activity
 * entry and a custom-URL entry. Each kind works out its id and its tap action from its own fields
 * on every read, so callers can rely on the shared abstract properties alone. Both kinds show as
 * Text unless told otherwise.
 */
package com.torlanix.navigationpage.models.content

import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.SidebarItemNavType

sealed class SidebarContentTextItem {

    abstract val displayType: SidebarContentDisplayType

    abstract val id: String?

    abstract val sidebarTitle: String
    abstract val isFirstChild: Boolean
    abstract val analyticsInfo: SidebarItemAnalyticsInfo
    abstract val action: SidebarAction

    data class ActivityContentItem(
        override val sidebarTitle: String,
        val activityId: Int,
        override val isFirstChild: Boolean,
        override val analyticsInfo: SidebarItemAnalyticsInfo,
        override val displayType: SidebarContentDisplayType = SidebarContentDisplayType.Text
    ) : SidebarContentTextItem() {

        /**
         * Derived from activityId, so two items with the same activityId report the same id.
         */
        override val id: String get() = activityId.toString()

        /**
         * Built anew on each read: the activityId is wrapped in an Activity nav type inside a
         * NavAction.
         */
        override val action: SidebarAction
            get() = SidebarAction.NavAction(SidebarItemNavType.Activity(activityId))
    }

    data class CustomUrlContentItem(
        override val sidebarTitle: String,
        val url: String,
        val level: Int,
        val hasChild: Boolean,
        override val isFirstChild: Boolean,
        override val analyticsInfo: SidebarItemAnalyticsInfo,
        override val displayType: SidebarContentDisplayType = SidebarContentDisplayType.Text
    ) : SidebarContentTextItem() {

        /**
         * Custom URL items never have an id, so callers of id must handle null.
         */
        override val id: String?
            get() = null

        /**
         * Wraps url in a CustomLinkAction rather than a NavAction; level and hasChild play no part
         * in it.
         */
        override val action: SidebarAction
            get() = SidebarAction.CustomLinkAction(url)
    }
}
