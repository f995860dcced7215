/*
 * Holds one sale page's listing data, built either directly or from the GraphQL SalePage fragment
 * through the secondary constructor. That constructor swaps each missing fragment value for a
 * fixed default: zero for the id and prices, false for flags, an empty string for the sold-out
 * action type and a zero timestamp for dates. Prices become BigDecimal through their string form.
 * Display tags, the group and price promotions are converted by their own fromBff or from
 * factories.
 */
package com.torlanix.data.bffmodel.shopcategory

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import java.math.BigDecimal
import com.torlanix.graphql.api.fragment.SalePage as BffModelSalePage

/**
 * isRestricted is the only var property, so it can change after construction and still counts in
 * the generated equals and hashCode. sellingQty defaults to 0 only for direct construction; the
 * fragment constructor passes null through.
 */
data class SalePage(
    val salePageId: Int = 0,
    val title: String?,
    val price: BigDecimal = BigDecimal.ZERO,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String?,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val isSoldOut: Boolean = false,
    val isComingSoon: Boolean = false,
    val sellingStartDateTime: NyTimestamp = NyTimestamp(0),
    val soldOutActionType: String? = "",
    val sellingQty: Int? = 0,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val salePageGroup: SalePageGroup? = null,
    val pricePromotion: List<PricePromotion> = emptyList(),
    var isRestricted: Boolean,
    val listingStartDateTime: NyTimestamp = NyTimestamp(0),
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
    val metafields: MetaFieldModel? = MetaFieldModel(),
) {
    // Builds the model from the BFF GraphQL sale page fragment, filling in defaults for missing values
    constructor(bffSalePage: BffModelSalePage) : this(
        salePageId = bffSalePage.salePageId ?: 0,
        title = bffSalePage.title,
        price = bffSalePage.price?.let {
            // Going through the string form turns a Double such as 0.1 into exactly 0.1, where
            // BigDecimal(Double) would keep its binary approximation; non-numeric text throws
            // NumberFormatException.
            BigDecimal(it.toString())
        } ?: BigDecimal.ZERO,
        isDynamicPic = bffSalePage.isDynamicPic ?: false,
        dynamicPicUrl = bffSalePage.dynamicPicUrl,
        picList = bffSalePage.picList?.filterNotNull().orEmpty(),
        picUrl = bffSalePage.picUrl,
        suggestPrice = bffSalePage.suggestPrice?.let {
            // A missing suggested price becomes 0 rather than null, so callers cannot tell absent
            // from zero.
            BigDecimal(it.toString())
        } ?: BigDecimal.ZERO,
        isSoldOut = bffSalePage.isSoldOut ?: false,
        isComingSoon = bffSalePage.isComingSoon ?: false,
        sellingStartDateTime = bffSalePage.sellingStartDateTime ?: NyTimestamp(0),
        soldOutActionType = bffSalePage.soldOutActionType ?: "",
        sellingQty = bffSalePage.sellingQty,
        priceDisplayType = PriceDisplayType.from(bffSalePage.priceDisplayType),
        pairsPrice = bffSalePage.pairsPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
        pairsPoint = bffSalePage.pairsPoints ?: 0,
        displayTags = DisplayTagGroup.fromBff(bffSalePage.displayTags?.mapNotNull { it?.displayTag }),
        salePageGroup = SalePageGroup.fromBff(bffSalePage.salePageGroup),
        pricePromotion = bffSalePage.promotionPrices?.map { PricePromotion.from(it?.promotionPrice) }.orEmpty(),
        isRestricted = bffSalePage.isRestricted ?: false,
        listingStartDateTime = bffSalePage.listingStartDateTime ?: NyTimestamp(0),
        isShowSellingStartDateTime = bffSalePage.isShowSellingStartDateTime ?: false,
        enableIsComingSoon = bffSalePage.enableIsComingSoon ?: false,
        metafields = bffSalePage.metafields ?: MetaFieldModel()
    )
}
