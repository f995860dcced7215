/*
 * Row model for the category list: each holder exposes an Int type, one of the constants below,
 * which the adapter maps to a view type, plus its row data.
 */
package com.torlanix.category.newcategory

interface SalePageCategoryDataHolder<D> {

    companion object {
        const val TYPE_SALEPAGE = 0
        const val TYPE_HEADER = 1
        const val TYPE_COUNT_SALEPAGE = 2
        const val TYPE_RECOMMEND_PRODUCT_A = 3
        const val TYPE_RECOMMEND_PRODUCT_B = 4
        const val TYPE_RECOMMEND_PRODUCT_B_HEADER = 5
        const val TYPE_RECOMMEND_PRODUCT_B_FOOTER = 6
        const val TYPE_RECOMMEND_PRODUCT_B_LOADING = 7
    }


    val type: Int

    val data: D
}
