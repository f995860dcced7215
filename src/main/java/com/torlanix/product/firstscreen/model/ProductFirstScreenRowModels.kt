package com.torlanix.product.firstscreen.model

import com.torlanix.product.IProduct
import com.torlanix.product.data.RelatedBrandInfo

/** A thin line between the first screen's sections. */
class ProductDividerModel : IProduct

/** The row that opens the product's spec chart, showing the chart's title. */
class ProductSpecChartModel(val title: String?) : IProduct

/** The row that opens the store-stock query, showing [text]. */
class ProductStoreStockModel(val text: String) : IProduct

/** The brands the sale page [salePageId] is tagged with, each opening its brand page. */
class ProductBrandTagModel(val relatedBrands: List<RelatedBrandInfo>, val salePageId: String) : IProduct
