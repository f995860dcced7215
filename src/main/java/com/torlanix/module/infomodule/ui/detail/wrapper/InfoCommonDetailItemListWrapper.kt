/*
 * Adapts a product list item to a view-type-5 grid entry. It supplies the product-info text and
 * image fields, replacing missing values with zero, an empty string or null.
 */
package com.torlanix.module.infomodule.ui.detail.wrapper

import com.torlanix.base.views.productinfo.IProductInfoImage
import com.torlanix.base.views.productinfo.IProductInfoTextData
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import java.math.BigDecimal

class InfoCommonDetailItemListWrapper(
    val item: InfoModuleCommonDetailDataItemList,
    val position: Int,
) : InfoDetailWrapper, IProductInfoTextData, IProductInfoImage {

    // view type of product grid items
    override fun getViewType(): Int {
        return 5
    }

    /**
     * A missing price reads as zero, not null.
     */
    override val price: BigDecimal
        get() = item.price ?: BigDecimal.ZERO

    override fun getTitle(): String {
        return item.title ?: ""
    }

    /**
     * A missing salePageId becomes 0, and that 0 is what bind and contentDescription then receive.
     */
    override val salePageId: Int
        get() = item.salePageId ?: 0

    /**
     * The picUrl is assumed to start with "//". A null picUrl gives the literal text "https:null".
     */
    override val imageUrl: String
        get() = "https:" + item.picUrl

    override val suggestPrice: BigDecimal
        get() = item.suggestPrice ?: BigDecimal.ZERO

    /**
     * This is always null, so grid cells have no subtitle.
     */
    override val subtitle: String?
        get() = null
}
