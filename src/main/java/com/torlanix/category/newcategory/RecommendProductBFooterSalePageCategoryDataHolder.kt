package com.torlanix.category.newcategory

/** Type 6 holder: the copyright line below the recommendation-B products. */
class RecommendProductBFooterSalePageCategoryDataHolder(override val data: String) : SalePageCategoryDataHolder<Any> {
    override val type: Int = SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B_FOOTER
}
