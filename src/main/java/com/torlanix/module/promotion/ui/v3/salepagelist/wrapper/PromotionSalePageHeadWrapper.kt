package com.torlanix.module.promotion.ui.v3.salepagelist.wrapper

import com.torlanix.categorytree.multilayer.CategoryTreeItem

/**
 * The row above a tab's sale pages: the category chosen to filter them (null: none) and how many
 * sale pages it holds; the presenter updates it when the chosen category or its count changes.
 */
class PromotionSalePageHeadWrapper(private var categoryItem: CategoryTreeItem?) : IPromotionWrapper<Any> {
    override val salePage: Any? = null
    override val viewType: Int
        get() = 1

    fun getCategoryItem(): CategoryTreeItem? = categoryItem

    fun updateCategoryTreeItem(item: CategoryTreeItem) {
        categoryItem = item
    }
}
