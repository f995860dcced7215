/*
 * Wraps a product card entity as a data holder tagged with the recommend-product-B type.
 */
package com.torlanix.category.newcategory

import com.torlanix.category.productcardcomponent.ProductCardEntity

class RecommendProductBSalePageCategoryDataHolder(data: ProductCardEntity) :
    SalePageCategoryDataHolder<ProductCardEntity> {
    override val data: ProductCardEntity = data
    override val type: Int = SalePageCategoryDataHolder.TYPE_RECOMMEND_PRODUCT_B
}
