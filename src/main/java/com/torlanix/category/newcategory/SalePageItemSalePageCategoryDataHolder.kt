/*
 * Wraps one SalePage as a sale page row; reading data before assigning it throws.
 */
package com.torlanix.category.newcategory

import com.torlanix.data.bffmodel.shopcategory.SalePage

class SalePageItemSalePageCategoryDataHolder : SalePageCategoryDataHolder<SalePage> {
    override lateinit var data : SalePage
    override var type : Int = SalePageCategoryDataHolder.TYPE_SALEPAGE
}
