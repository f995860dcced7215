/*
 * Wraps another SideBarInterface item as a leaf entry. It copies the item's navigation target,
 * bundle, badge and tracking name, and lets the caller replace only the title and icon.
 */
package com.torlanix.sidebar.models

import android.os.Bundle

/**
 * This is SideBarCategoryChild Item
 */
class SideBarCategoryChild @JvmOverloads constructor(
    item: SideBarInterface,
    drawableId: Int? = null,
    title: String? = null
) : SideBarInterface {
    // TODO: 如果不需要換則 title,drawableId 變數移除
    override val sideBarTitle: String? = title ?: item.sideBarTitle
    override val drawable: Int = drawableId ?: item.drawable

    override var customTrackingName = ""

    init {
        // The tracking name is copied once here, so later changes to the wrapped item's value are
        // not seen.
        customTrackingName = item.customTrackingName
    }

    override val navigateName: String? = item.navigateName
    override val bundle: Bundle? = item.bundle
    override val nextList: List<SideBarInterface>? = null
    override var badge: String? = item.badge
    /**
     * Always reads false and ignores writes, since nextList is null and there is nothing to
     * expand.
     */
    override var expend: Boolean
        get() = false
        set(expendFlag) {}
}
