package com.torlanix.category.salepagelist

import com.torlanix.data.bffmodel.shopcategory.ProductCardAttribute
import com.torlanix.data.bffmodel.shopcategory.SalePageListResponse
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.productfilter.data.ItemTagGroups
import java.math.BigDecimal

/**
 * The first page of a category's sale-page list: its banners, the list and the category, how the
 * cards are drawn, and what the filter offers (product tags, price range, shop attributes).
 */
data class SalePageListDataWrapper(
    val layoutTemplateData: List<LayoutTemplateData>,
    val salePageListResponse: SalePageListResponse?,
    val productCardAttribute: ProductCardAttribute,
    val itemTagGroups: ItemTagGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val isEnableShopAttribute: Boolean,
)
