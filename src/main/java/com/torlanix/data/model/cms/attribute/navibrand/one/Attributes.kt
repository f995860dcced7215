package com.torlanix.data.model.cms.attribute.navibrand.one

/**
 * The attributes of the CMS header (the first header entry of the shop's CMS theme) that the
 * floating toolbox reads: its toolbox.
 */
data class Attributes(
    val toolbox: Toolbox? = null
)

/** The header's floating toolbox: its entries and its chat bot. */
data class Toolbox(
    val toolboxList: List<ToolboxListItem>? = null,
    val chatbot: ChatBot? = null
)

/** One toolbox entry: its type id, name, pinned flag, link and picture path (under the theme's image route). */
data class ToolboxListItem(
    val id: String? = null,
    val customName: String? = null,
    val isPinned: Boolean = false,
    val linkUrl: String? = null,
    val imageUrlMobile: String? = null
)
