package com.torlanix.categorytree

import com.torlanix.sidebar.models.SideBarInterface
import com.torlanix.sidebar.models.SideBarShopCategory

/**
 * Holds the shop's category tree of the single-layer sidebar (one instance for the app): the
 * top-level categories as added, and their rows in display order.
 */
class ShopCategoryTreeHelper private constructor() {

    private val categories = mutableListOf<SideBarShopCategory>()

    fun clear() {
        categories.clear()
    }

    fun addCategory(category: SideBarShopCategory) {
        categories.add(category)
    }

    /** The rows in display order: each category followed by the rows of its children while it is expanded. */
    fun getCategoryItems(): List<SideBarInterface> = mutableListOf<SideBarInterface>().also { rows ->
        fun addRows(item: SideBarInterface) {
            rows.add(item)
            if (item.expend) item.nextList?.forEach { addRows(it) }
        }
        categories.forEach { addRows(it) }
    }

    companion object {
        private val instance = ShopCategoryTreeHelper()

        @JvmStatic
        fun getInstance(): ShopCategoryTreeHelper = instance
    }
}
