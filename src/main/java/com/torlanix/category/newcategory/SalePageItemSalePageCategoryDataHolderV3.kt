/*
 * Takes its ProductCardEntity at construction and uses the same sale page row type as the SalePage
 * holder.
 */
package com.torlanix.category.newcategory

import com.torlanix.category.productcardcomponent.ProductCardEntity

class SalePageItemSalePageCategoryDataHolderV3(
    override val data: ProductCardEntity,
) : SalePageCategoryDataHolder<ProductCardEntity> {
    override var type : Int = SalePageCategoryDataHolder.TYPE_SALEPAGE
}
