package com.torlanix.floatingtoolbox.model

/**
 * One entry of the floating toolbox as the CMS header sets it: its kind, the name the shop gave
 * it, whether it is pinned (the item that the toolbox shows as its button), the link it opens and
 * its picture (null: the toolbox's own icon).
 */
data class ToolboxItem(
    val type: ToolboxItemType,
    val customName: String?,
    val isPinned: Boolean,
    val linkUrl: String,
    val imageUrlMobile: String?
)
