/*
 * Wraps header layout data with its category id. fullImageUrl is computed once from the picture
 * path and is empty when the path is missing.
 */
package com.torlanix.category.newcategory

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.utils.Utils

class HeaderSalePageCategoryDataHolder(
    data: LayoutTemplateData,
    val categoryId: Int
) : SalePageCategoryDataHolder<LayoutTemplateData> {

    override val data: LayoutTemplateData = data

    override val type: Int = SalePageCategoryDataHolder.TYPE_HEADER

    val fullImageUrl: String = Utils.replaceImageUrl(
        this.data.picturePath?.fullUrl.orEmpty()
    )

}
