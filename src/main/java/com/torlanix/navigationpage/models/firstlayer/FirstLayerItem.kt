/*
 * Models first-layer sidebar rows as either a selectable entry or a plain section heading. The
 * selectable entry carries its own action and nested content. Each variant computes its display
 * type and id from its own fields on every read, so only entries whose action navigates have a
 * non-null id.
 */
package com.torlanix.navigationpage.models.firstlayer

import com.torlanix.navigationpage.models.MultiLayerContent
import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo

sealed class FirstLayerItem {

    abstract val displayType: SidebarFirstLayerDisplayType

    abstract val id: String?

    data class NormalItem internal constructor(
        val sidebarTitle: String,
        val action: SidebarAction,
        val content: MultiLayerContent,
        val canBePreSelected: Boolean = true,
        val iconText: String? = null,
        val analyticsInfo: SidebarItemAnalyticsInfo
    ) : FirstLayerItem() {

        override val displayType: SidebarFirstLayerDisplayType
            get() = SidebarFirstLayerDisplayType.Normal

        // Any action other than NavAction gives a null id; a NavAction gives its nav type's
        // navKey.
        override val id: String?
            get() = (action as? SidebarAction.NavAction)?.navType?.navKey
    }

    /**
     * A section heading holds only a title, with no action or content, so its id is always null.
     */
    data class SectionItem internal constructor(val sidebarTitle: String) : FirstLayerItem() {

        override val displayType: SidebarFirstLayerDisplayType
            get() = SidebarFirstLayerDisplayType.Section

        override val id: String?
            get() = null
    }
}
