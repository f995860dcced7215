/*
 * Holds a count row: the count is held in size, and data is a SalePage built with null and false
 * fields.
 */
package com.torlanix.category.newcategory

import com.torlanix.data.bffmodel.shopcategory.SalePage

class CountablePageItemSalePageCategoryDataHolder(val size: Int) :
    SalePageCategoryDataHolder<SalePage> {
    override val type: Int = SalePageCategoryDataHolder.TYPE_COUNT_SALEPAGE

    override val data: SalePage = SalePage(title = null, isDynamicPic = false, dynamicPicUrl = null, picList = null, picUrl = null, isRestricted = false)
}
