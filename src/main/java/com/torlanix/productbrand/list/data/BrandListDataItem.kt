/*
 * Sealed rows for the brand list, each with an index string and a content type: "BrandItem" for
 * brand rows and "Header" for header rows.
 */
package com.torlanix.productbrand.list.data

import com.torlanix.ui.compose.scrollbarcollumn.controller.IndexedItem

sealed class BrandListDataItem(
    override val index: String,
    override val contentType: Any?
) : IndexedItem(index) {

    class BrandData(
        override val index: String,
        val brand: BrandDisplayData,
    ) : BrandListDataItem(index, "BrandItem")

    class BrandHeader(
        override val index: String,
    ) : BrandListDataItem(index, "Header")
}
