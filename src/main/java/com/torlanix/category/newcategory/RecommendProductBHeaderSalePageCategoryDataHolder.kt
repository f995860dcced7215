package com.torlanix.category.newcategory

/** Type 5 holder: the title above the recommendation-B products at the end of the list. */
class RecommendProductBHeaderSalePageCategoryDataHolder(override val data: String) : SalePageCategoryDataHolder<Any> {
    override val type: Int = SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B_HEADER
}
