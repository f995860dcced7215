/*
 * Builds one sale page record from the results of two GraphQL queries, a main query and an extra
 * query, both passed to a secondary constructor that feeds the primary one. Most values are copied
 * across unchanged. Numbers are turned into BigDecimal through their string form, null entries are
 * dropped from nested lists, and some flags default to false. Nested GraphQL types are wrapped in
 * the package's own model classes. Nothing is fetched or changed after construction, so the caller
 * must run both queries first and pass one result of each.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.bffmodel.scalar.NyTimestamp.Companion.toTorlaNixDate
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.displaytag.DisplayTagKey
import com.torlanix.data.model.displaytag.ProductBadgeImageUrl
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagegroup.SalePageGroupIconStyle
import com.torlanix.data.model.salepagev2info.PromotionPrice
import com.torlanix.data.model.salepagev2info.SkuPromotionPrice
import com.torlanix.graphql.api.Android_salePageQuery
import com.torlanix.graphql.api.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * Holds the merged sale page data. A null property means the query did not return that value. The
 * five non-null Booleans are filled with false when the source is null. The BFF constructor also
 * never leaves payProfileTypeDefList, priceSkuPromotion or hiddenCodeOrSalePageId null, even
 * though two of those are declared nullable.
 */
data class SalePageMainInfoResponse(
    val id: Int?,
    val shopId: Int?,
    val shopName: String?,
    val shopCategoryId: Int?,
    val categoryName: String?,
    val title: String?,
    val shortDescription: String?,
    val subDescript: String?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val minSuggestPrice: BigDecimal?,
    val minPrice: BigDecimal?,
    val maxSuggestPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val sellingStartDateTime: NyTimestamp?,
    val imageList: List<SalePageImage>?,
    val mainImageVideo: MainImageVideo?,
    val hasSKU: Boolean?,
    val statusDef: String?,
    val skuPropertySetList: List<SKUPropertySet>?,
    val saleProductSkuIdList: List<Int>?,
    val pointsPayPairsList: List<PointsPayPair>?,
    val isShareToBuy: Boolean?,
    val majorList: List<MajorList>?,
    val salePageGiftList: List<SalePageGift>?,
    val payProfileTypeDefList: List<String>?,
    val payProfileTypeList: List<PayProfileType>?,
    val shippingTypeList: List<ShippingType>?,
    val installmentList: List<InstallmentList>?,
    val isShowSoldQty: Boolean?,
    val soldQty: Int?,
    val isShowStockQty: Boolean?,
    val isShowTradesOrderList: Boolean?,
    val tradesOrderListUri: TradesOrderListUri?,
    val isDisplayExcludeECouponDiscount: Boolean?,
    val freeShippingTypeTag: FreeShippingTypeTag?,
    val purchaseExtraAmountThreshold: BigDecimal?,
    val isPurchaseExtra: Boolean?,
    val salePageKindDef: String?,
    val canOverseaShipping: Boolean?,
    val isAPPOnlyPromotion: Boolean?,
    val isEnableBookingPickupDate: Boolean?,
    val prepareDays: Int?,
    val availablePickupStartDateTime: NyTimestamp?,
    val availablePickupEndDateTime: NyTimestamp?,
    val eCoupon: List<ECoupon>?,
    val promotion: List<Promotion>?,
    val locationId: Int?,
    val serviceType: String?,
    val soldOutActionType: String?,
    val displayTags: List<DisplayTagGroup>?,
    val isComingSoon: Boolean,
    val salePageGroup: SalePageGroup?,
    val priceSkuPromotion: List<PromotionPrice>?,
    val isRestricted: Boolean,
    val listingStartDateTime: NyTimestamp?,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
    val isSalePageBundle: Boolean,
    val hiddenCodeOrSalePageId: String?
) {
    /**
     * Maps the sale page main info and its extra main info from the BFF queries.
     */
    @Suppress("LONG_METHOD")
    constructor(
        bffMainInfo: Android_salePageQuery.MainInfo,
        bffExtraMainInfo: Android_salePage_extraQuery.MainInfo
    ) : this(
        id = bffMainInfo.id,
        shopId = bffMainInfo.shopId,
        shopName = bffMainInfo.shopName,
        shopCategoryId = bffMainInfo.shopCategoryId,
        categoryName = bffMainInfo.categoryName,
        title = bffMainInfo.title,
        shortDescription = bffMainInfo.shortDescription,
        subDescript = bffMainInfo.subDescript,
        suggestPrice = bffMainInfo.suggestPrice?.let { BigDecimal(it.toString()) },
        price = bffMainInfo.price?.let { BigDecimal(it.toString()) },
        minSuggestPrice = bffMainInfo.minSuggestPrice?.let { BigDecimal(it.toString()) },
        minPrice = bffMainInfo.minPrice?.let { BigDecimal(it.toString()) },
        maxSuggestPrice = bffMainInfo.maxSuggestPrice?.let { BigDecimal(it.toString()) },
        maxPrice = bffMainInfo.maxPrice?.let { BigDecimal(it.toString()) },
        sellingStartDateTime = bffMainInfo.sellingStartDateTime,
        imageList = bffMainInfo.imageList?.mapNotNull {
            // Each image entry is wrapped only when it is non-null, and mapNotNull then skips the
            // nulls, so [a, null, b] becomes two SalePageImage objects. A null source list stays
            // null rather than becoming empty, so callers can tell a missing list from an empty
            // one.
            it?.let { image ->
                SalePageImage(bffImage = image)
            }
        },
        mainImageVideo = bffMainInfo.mainImageVideo?.let {
            // The video is wrapped only when the query returned one; otherwise the field is null.
            MainImageVideo(it)
        },
        hasSKU = bffMainInfo.hasSKU,
        statusDef = bffMainInfo.statusDef,
        skuPropertySetList = bffMainInfo.skuPropertySetList?.mapNotNull {
            // Uses the same null-skipping pattern as the images. The SKU id list on the next line
            // just drops nulls with filterNotNull, because its elements are plain Ints and need no
            // wrapping.
            it?.let { salePropertySet ->
                SKUPropertySet(bffSkuPropertySet = salePropertySet)
            }
        },
        saleProductSkuIdList = bffMainInfo.saleProductSKUIdList?.filterNotNull(),
        pointsPayPairsList = bffMainInfo.pointsPayPairsList?.mapNotNull {
            // Points pay pairs follow the same pattern: null entries are dropped and a null list
            // stays null.
            it?.let { pair ->
                PointsPayPair(bffPointsPayPair = pair)
            }
        },
        isShareToBuy = bffMainInfo.isShareToBuy,
        majorList = bffMainInfo.majorList?.mapNotNull {
            // Each non-null major entry becomes a MajorList, and a null list stays null.
            it?.let { major ->
                MajorList(bffMajorList = major)
            }
        },
        salePageGiftList = bffMainInfo.salePageGiftList?.mapNotNull {
            // Gifts keep the null-list-stays-null rule. The payProfileTypeDefList line after this
            // one is different: it falls back to an empty list.
            it?.let { gift ->
                SalePageGift(bffSalePageGift = gift)
            }
        },
        payProfileTypeDefList = bffMainInfo.payProfileTypeDefList?.filterNotNull() ?: emptyList(),
        payProfileTypeList = bffMainInfo.payProfileTypeList?.mapNotNull {
            // The lambda parameter named payProfileTypeList is a single element of the list, not
            // the list itself.
            it?.let { payProfileTypeList ->
                PayProfileType(payProfileTypeList)
            }
        },
        shippingTypeList = bffMainInfo.shippingTypeList?.mapNotNull {
            // Shipping types are the last list read from the main query. From installmentList
            // onward, most fields come from the extra query.
            it?.let { shippingType ->
                ShippingType(shippingType)
            }
        },
        installmentList = bffExtraMainInfo.installmentList?.mapNotNull {
            // Installment options come from the extra query and are wrapped per non-null entry.
            it?.let { installment ->
                InstallmentList(installment)
            }
        },
        isShowSoldQty = bffExtraMainInfo.isShowSoldQty,
        soldQty = bffExtraMainInfo.soldQty,
        isShowStockQty = bffExtraMainInfo.isShowStockQty,
        isShowTradesOrderList = bffExtraMainInfo.isShowTradesOrderList,
        tradesOrderListUri = bffExtraMainInfo.tradesOrderListUri?.let { tradesOrderListUri ->
            TradesOrderListUri(tradesOrderListUri)
        },
        isDisplayExcludeECouponDiscount = bffExtraMainInfo.isDisplayExcludeECouponDiscount,
        freeShippingTypeTag = bffExtraMainInfo.freeShippingTypeTag?.let {
            // The free shipping tag is wrapped only when present. The threshold on the next line
            // is read from the V2 field of the extra query.
            FreeShippingTypeTag(bffFreeShippingTypeTag = it)
        },
        purchaseExtraAmountThreshold = bffExtraMainInfo.purchaseExtraAmountThresholdV2?.let {
            // The value passes through its string form, so one that prints as "99.9" becomes
            // BigDecimal 99.9 with scale 1, the same conversion used for the prices above.
            BigDecimal(it.toString())
        },
        isPurchaseExtra = bffExtraMainInfo.isPurchaseExtra,
        salePageKindDef = bffExtraMainInfo.salePageKindDef,
        canOverseaShipping = bffExtraMainInfo.canOverseaShipping,
        isAPPOnlyPromotion = bffExtraMainInfo.isAPPOnlyPromotion,
        isEnableBookingPickupDate = bffExtraMainInfo.isEnableBookingPickupDate,
        prepareDays = bffExtraMainInfo.prepareDays,
        availablePickupStartDateTime = bffExtraMainInfo.availablePickupStartDateTime,
        availablePickupEndDateTime = bffExtraMainInfo.availablePickupEndDateTime,
        eCoupon = bffExtraMainInfo.eCoupons?.mapNotNull {
            // The extra query names this list eCoupons; each non-null entry becomes an ECoupon.
            it?.let { eCoupon -> ECoupon(eCoupon) }
        },
        promotion = bffExtraMainInfo.promotions?.mapNotNull {
            // The display tag mapping that follows uses map, not mapNotNull, so a null tag or key
            // still produces an entry with null fields. A null key list becomes empty. Only the
            // one-to-one picture URL is carried, and threeToFourUrl is always an empty string.
            it?.let { promotion -> Promotion(promotion) }
        },
        locationId = bffExtraMainInfo.locationId,
        serviceType = bffExtraMainInfo.serviceType,
        soldOutActionType = bffMainInfo.soldOutActionType,
        displayTags = bffMainInfo.displayTags?.map { tag ->
            DisplayTagGroup(
                groupId = tag?.group,
                keys = tag?.keys?.map { key ->
                    DisplayTagKey(
                        keyId = key?.id,
                        startTime = key?.startTime?.let { it.toTorlaNixDate() },
                        endTime = key?.endTime?.let { it.toTorlaNixDate() },
                        productBadgeImageUrl = ProductBadgeImageUrl(
                            oneToOneUrl = key?.picUrl?.ratioOneToOne,
                            threeToFourUrl = ""
                        )
                    )
                } ?: emptyList()
            )
        },
        isComingSoon = bffMainInfo.isComingSoon ?: false,
        salePageGroup = bffMainInfo.salePageGroup?.let {
            // Missing group values are replaced with defaults: the title and item strings become
            // an empty string and salePageId becomes 0. A null item therefore becomes GroupItem(0,
            // "", "") rather than being dropped. SalePageGroupIconStyle.from receives null when no
            // icon style is returned.
            SalePageGroup(
                groupTitle = it.groupTitle ?: "",
                groupIconStyle = SalePageGroupIconStyle.from(it.groupIconStyle?.rawValue),
                groupItems = it.groupItems?.map { item ->
                    SalePageGroup.GroupItem(
                        salePageId = item?.salePageId ?: 0,
                        itemTitle = item?.itemTitle ?: "",
                        itemUrl = item?.itemUrl ?: ""
                    )
                } ?: emptyList()
            )
        },
        priceSkuPromotion = bffExtraMainInfo.promotionSkuPrices?.mapNotNull {
            // Null promotion entries are dropped, and a null outer list becomes empty, so this
            // field is never null when built here. Inside each entry, skuPrices falls back to an
            // empty list. The engine id is widened to Long, and both dates go through
            // toTorlaNixDate.
            it?.let { promotionSkuPrices ->
                PromotionPrice(
                    priceList = promotionSkuPrices.skuPrices?.mapNotNull { price ->
                        price?.let {
                            // A skuId of 123 becomes 123L. The price is converted through its
                            // string form like the other prices, and a null skuId or price is
                            // passed on as null.
                            SkuPromotionPrice(
                                skuId = it.skuId?.toLong(),
                                price = it.price?.let { price -> BigDecimal(price.toString()) }
                            )
                        }
                    } ?: emptyList(),
                    promotionEngineId = promotionSkuPrices.promotionEngineId?.toLong(),
                    memberCollectionId = promotionSkuPrices.memberCollectionId,
                    startDateTime = promotionSkuPrices.startDateTime?.let { startDateTime ->
                        startDateTime.toTorlaNixDate()
                    },
                    endDateTime = promotionSkuPrices.endDateTime?.let { endDateTime ->
                        endDateTime.toTorlaNixDate()
                    },
                    label = promotionSkuPrices.label
                )
            }
        } ?: emptyList(),
        isRestricted = bffMainInfo.isRestricted ?: false,
        listingStartDateTime = bffExtraMainInfo.listingStartDateTime,
        isShowSellingStartDateTime = bffExtraMainInfo.isShowSellingStartDateTime ?: false,
        enableIsComingSoon = bffExtraMainInfo.enableIsComingSoon ?: false,
        isSalePageBundle = bffMainInfo.isSalePageBundle ?: false ,
        hiddenCodeOrSalePageId = bffMainInfo.hiddenCodeOrSalePageId ?: ""
    )
}
