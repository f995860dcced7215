package com.torlanix.navigationpage.models.content

import com.torlanix.navigationpage.models.SidebarAction

/** A recommended brand of a category (layout template entry): its picture opens its link. */
data class SidebarCustomNavItem(
    val title: String,
    val imageUrl: String? = null,
    val link: String? = null
) {
    val action: SidebarAction
        get() = SidebarAction.CustomLinkAction(link.orEmpty())

    val analyticsLabel: String?
        get() = link
}
