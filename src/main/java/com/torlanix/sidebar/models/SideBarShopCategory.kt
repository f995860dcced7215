package com.torlanix.sidebar.models

import android.os.Bundle
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import com.torlanix.data.model.category.Category

/**
 * A shop category row of the single-layer sidebar: it opens the category's sale page list, its
 * children are its sub-categories, and its badge marks the category's promotions.
 */
class SideBarShopCategory(category: Category) : SideBarInterface {
    val id: Int = category.categoryId
    override val sideBarTitle: String? = category.name
    override val customTrackingName: String = ""
    override var badge: String? = null
    override val drawable: Int = 0
    override var expend: Boolean = false
    override val navigateName: String = getSalePageKey()
    override val bundle: Bundle = createSalePageListBundle(category.categoryId)
    override val nextList: List<SideBarInterface>? = category.childList?.map { SideBarShopCategory(it) }
}
