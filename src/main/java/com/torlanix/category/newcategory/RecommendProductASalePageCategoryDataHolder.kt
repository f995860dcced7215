package com.torlanix.category.newcategory

import com.torlanix.category.SalePageListRecommendProductAWrapper

/** Type 3 holder: the recommendation-A carousel placed between the list's rows. */
class RecommendProductASalePageCategoryDataHolder(val wrapper: SalePageListRecommendProductAWrapper) :
    SalePageCategoryDataHolder<SalePageListRecommendProductAWrapper> {
    override val data: SalePageListRecommendProductAWrapper
        get() = wrapper
    override val type: Int = SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_A
}
