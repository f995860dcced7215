package com.torlanix.product.firstscreen.model

import com.torlanix.data.bffmodel.staffboard.StaffBoardCardData
import com.torlanix.graphql.api.Android_smartTagDataQuery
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

/** The sale page's smart tags (the tag categories it belongs to). */
class ProductSmartTagModel(val smartTags: List<Android_smartTagDataQuery.Tag>, val salePageId: Int) : IProduct

/** The staff board's works related to the product, under [title]; a tap on a card goes to [cardClickListener]. */
class ProductStaffBoardModel(
    val title: String,
    val cards: List<StaffBoardCardData>,
    val cardClickListener: CardClickListener,
) : IProduct {
    fun interface CardClickListener {
        fun onClick(data: StaffBoardCardData)
    }
}
