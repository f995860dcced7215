/*
 * Pairs a sale page list response with its tag groups and a price range, with both prices
 * defaulting to zero.
 */
package com.torlanix.productbrand.category.wrapper

import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.bffmodel.shopcategory.SalePageListResponse
import com.torlanix.productfilter.data.ItemTagGroups
import java.math.BigDecimal

data class BrandSalePageListWrapper(
    val salePageListResponse: SalePageListResponse?,
    val productTagsGroups: ItemTagGroups,
    val minPrice: BigDecimal = BigDecimal.ZERO,
    val maxPrice: BigDecimal = BigDecimal.ZERO,
) {
    /**
     * A null response or a null list gives an empty list, so readers of salePages need no null
     * check.
     */
    val salePages: List<SalePage> = salePageListResponse?.salePageList ?: emptyList()
}
