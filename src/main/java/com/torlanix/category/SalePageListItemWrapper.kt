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
    override val title: String?,
    private val price: BigDecimal,
    private val suggestPrice: BigDecimal,
    private val imageUrl: String?,
    override val isSoldOut: Boolean,
    private val sellingStartDateTime: NyTimestamp = NyTimestamp(0L)
) : IProductInfoTextData,
    IProductInfoImage,
    IProductInfoSoldOut {

    constructor(item: SalePageShort) : this(
        item.SalePageId,
        item.Title,
        item.Price,
        item.SuggestPrice,
        item.run {
            // A dynamic picture takes priority over the static one.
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

    override fun getPrice(): BigDecimal = price

    override fun getSuggestPrice(): BigDecimal = suggestPrice

    /**
     * There is never a subtitle for list items.
     */
    override fun getSubtitle(): String = ""

    override fun getImageUrl(): String = "https:$imageUrl"
}
