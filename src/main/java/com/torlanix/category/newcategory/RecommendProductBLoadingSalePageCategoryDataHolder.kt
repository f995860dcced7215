package com.torlanix.category.newcategory

/** Type 7 holder: the progress row shown while the recommendation-B products load. */
class RecommendProductBLoadingSalePageCategoryDataHolder : SalePageCategoryDataHolder<Any> {
    override val data: Any = Unit
    override val type: Int = SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B_LOADING
}
