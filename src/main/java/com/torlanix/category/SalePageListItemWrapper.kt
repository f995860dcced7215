/*
 * Adapts two sale page models to the product-info interfaces that list item views read. Both
 * secondary constructors use the dynamic picture URL when the item is marked dynamic and the
 * static one otherwise. SalePageShort prices that are null become zero. SalePageShort also
 * supplies no selling start time, so it keeps the default NyTimestamp(0L).
 */
package com.torlanix.category

import com.torlanix.base.views.productinfo.IProductInfoImage
import com.torlanix.base.views.productinfo.IProductInfoSoldOut
import com.torlanix.base.views.productinfo.IProductInfoTextData
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.salepage.SalePageShort
import java.math.BigDecimal

class SalePageListItemWrapper(
    override val salePageId: Int,
    private val title: String?,
    override val price: BigDecimal,
    override val suggestPrice: BigDecimal,
    private val picUrl: String?,
    override val isSoldOut: Boolean,
    private val sellingStartDateTime: NyTimestamp = NyTimestamp(0L)
) : IProductInfoTextData,
    IProductInfoImage,
    IProductInfoSoldOut {

    constructor(item: SalePageShort) : this(
        item.SalePageId,
        item.Title,
        item.Price ?: BigDecimal.ZERO,
        item.SuggestPrice ?: BigDecimal.ZERO,
        item.run {
            if (IsDynamicPic) DynamicPicUrl else PicUrl
        },
        item.IsSoldOut
    )

    constructor(data: SalePage) : this(
        data.salePageId,
        data.title,
        data.price,
        data.suggestPrice,
        data.run {
            if (isDynamicPic) dynamicPicUrl else picUrl
        },
        data.isSoldOut,
        data.sellingStartDateTime
    )

    override fun getTitle(): String? = title

    override val subtitle: String = ""

    override val imageUrl: String get() = "https:$picUrl"
}
