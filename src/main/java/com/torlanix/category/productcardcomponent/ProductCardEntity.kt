/*
 * Converts the many product models used across the app (shop category, search, CMS, hot sale,
 * favorites, back-in-stock, add-ons, promotions and others) into one ProductCardEntity that card
 * views can render. Each overload of the companion's from maps one source type field by field.
 * Where the source field may be null, it substitutes a zero, empty or false value, so the card has
 * no nullable prices, titles or image lists. The mappers share no state and need no call order;
 * each call builds a new immutable entity, except for the one mutable cart-quantity field.
 */
package com.torlanix.category.productcardcomponent

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.utils.StringUtils
import com.torlanix.cms.data.CmsProduct
import com.torlanix.data.bffmodel.cms.data.ProductDataResponse
import com.torlanix.data.bffmodel.favorite.FavoriteData
import com.torlanix.data.bffmodel.hotsale.HotSaleData
import com.torlanix.data.bffmodel.salepage.SalePageHotInfo
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.graphql.api.fragment.SalePageFromSearch
import com.torlanix.product.data.AddOnsProduct
import com.torlanix.trace.backinstock.BackInStockInfo
import java.math.BigDecimal

/**
 * Card model shared by all mappers below. Constructor defaults cover every field a source does not
 * supply: price display type Price, pairs price and points zero, empty tags and promotions,
 * NyTimestamp(0L) for dates, OUT_OF_STOCK for the sold-out action, and null for skuId and
 * salePageGroup. productCartQtyWrapper is the only var, so cart quantity can be replaced in place
 * without copy(). Because it is a constructor property, it still takes part in equals and
 * hashCode.
 */
data class ProductCardEntity(
    val salePageId: Int,
    val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: NyTimestamp = NyTimestamp(0L),
    val isSoldCountVisible: Boolean = false,
    val soldCount: Int = 0,
    val skuId: Int? = null,
    val skuTitle: String = "",
    val skuText: String = "",
    val brandName: String = "",
    val salePageCode: String = "",
    val statusDef: SalePageKindDef = SalePageKindDef.Normal,
    val soldOutActionType: SoldOutActionType = SoldOutActionType.OUT_OF_STOCK,
    val sellingQty: Int = 0,
    var productCartQtyWrapper: ProductCartQtyWrapper = ProductCartQtyWrapper(),
    val salePageGroup: SalePageGroup? = null,
    val pricePromotion: List<PricePromotion> = emptyList(),
    val isRestricted: Boolean = false,
    val listingStartDateTime: NyTimestamp = NyTimestamp(0L),
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
    val metaFields: MetaFieldModel? = MetaFieldModel()
) {

    /**
     * Label for the selected SKU. It is derived on every read, not stored, so it always follows
     * the current skuTitle and skuText. No mapper in this file sets those two fields, so they stay
     * empty unless a caller passes them or uses copy().
     */
    val skuDisplayName: String
        get() {
            // With skuTitle "Color" and skuText "Red" this yields "Color : Red". With an empty
            // title it yields just "Red", and with both empty it yields "".
            return if (skuTitle.isEmpty()) skuText else "$skuTitle : $skuText"
        }

    /**
     * Overloads are chosen by the static type of the argument, so callers need no type checks.
     * Each overload only reads its input and returns a fresh entity.
     */
    companion object {

        /**
         * Shop-category sale page: most fields are copied as they are, without null handling,
         * because the source exposes them directly. Image URLs go through
         * StringUtils.addHttpsPrefix. singlePicUrl uses dynamicPicUrl when isDynamicPic is set and
         * picUrl otherwise, and becomes "" if the chosen URL is null. A null sellingQty becomes 0.
         */
        fun from(data: SalePage): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title.orEmpty(),
                multiplePicUrls = data.picList?.map { StringUtils.addHttpsPrefix(it) } ?: emptyList(),
                singlePicUrl = if (data.isDynamicPic) data.dynamicPicUrl?.let { StringUtils.addHttpsPrefix(it) }.orEmpty() else data.picUrl?.let { StringUtils.addHttpsPrefix(it) }.orEmpty(),
                price = data.price,
                suggestPrice = data.suggestPrice,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                displayTags = data.displayTags,
                isSoldOut = data.isSoldOut,
                isComingSoon = data.isComingSoon,
                sellingStartDateTime = data.sellingStartDateTime,
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                salePageGroup = data.salePageGroup,
                pricePromotion = data.pricePromotion,
                isRestricted = data.isRestricted,
                listingStartDateTime = data.listingStartDateTime,
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
                metaFields = data.metafields
            )
        }

        /**
         * Search result from GraphQL, where nearly every field is nullable and falls back to 0,
         * false, empty or a default model. Image URLs get the literal "https:" prefix rather than
         * StringUtils.addHttpsPrefix. Tags are unwrapped from their displayTag wrappers, skipping
         * null entries, before DisplayTagGroup.fromBff converts them.
         */
        fun from(data: SalePageFromSearch): ProductCardEntity {
            // Prices are built from the value's text form, which keeps exactly the digits toString
            // prints. For a Double 0.1 that gives BigDecimal 0.1, not the long binary expansion
            // that BigDecimal(Double) would produce.
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.title.orEmpty(),
                multiplePicUrls = data.picList?.map { "https:$it" } ?: emptyList(),
                singlePicUrl = "https:${data.picUrl}",
                price = data.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                suggestPrice = data.suggestPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                priceDisplayType = PriceDisplayType.from(data.priceDisplayType),
                pairsPrice = data.pairsPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints ?: 0,
                isSoldOut = data.isSoldOut ?: false,
                isComingSoon = true,
                sellingStartDateTime = data.sellingStartDateTime ?: NyTimestamp(0L),
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                displayTags = DisplayTagGroup.fromBff(data.displayTags?.mapNotNull { it?.displayTag }),
                salePageGroup = SalePageGroup.fromBff(data.salePageGroup),
                pricePromotion = data.promotionPrices?.map { PricePromotion.from(it?.promotionPrice) } ?: emptyList(),
                isRestricted = data.isRestricted ?: false,
                listingStartDateTime = data.listingStartDateTime ?: NyTimestamp(0),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = data.enableIsComingSoon ?: false,
                metaFields = data.metafields ?: MetaFieldModel()
            )
        }

        /**
         * Dates missing from a SalePageShort become NyTimestamp(TorlanixDate()), not
         * NyTimestamp(0L), so whatever a default TorlanixDate holds is what the card sees.
         */
        fun from(data: SalePageShort): ProductCardEntity {
            // The metafields map, or an empty map when it is null, is wrapped in a new
            // MetaFieldModel, so metaFields is never null for this source. pairsPoint,
            // isRestricted and the selling-date flags are copied without null handling.
            // salePageGroup and sellingQty keep their constructor defaults (null and 0).
            return ProductCardEntity(
                salePageId = data.SalePageId,
                title = data.Title.orEmpty(),
                multiplePicUrls = data.PicList?.map { StringUtils.addHttpsPrefix(it) } ?: emptyList(),
                singlePicUrl = data.PicUrl?.let { StringUtils.addHttpsPrefix(it) }.orEmpty(),
                price = data.Price ?: BigDecimal.ZERO,
                suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints,
                isSoldOut = data.IsSoldOut,
                isComingSoon = true,
                sellingStartDateTime = NyTimestamp(data.SellingStartDateTime ?: TorlanixDate()),
                soldOutActionType = SoldOutActionType.from(data.SoldOutActionType),
                displayTags = data.displayTags ?: emptyList(),
                pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) } ?: emptyList(),
                isRestricted = data.isRestricted,
                listingStartDateTime = NyTimestamp(data.listingStartDateTime ?: TorlanixDate()),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
                metaFields = MetaFieldModel(data.metafields ?: emptyMap())
            )
        }

        /**
         * Hot-sale info carries no stock data, so the card is fixed as not sold out, with
         * soldOutActionType NO_RESTOCK and a selling start of NyTimestamp(0L). Only the single
         * picture is set, and the picture list stays empty.
         */
        fun from(data: SalePageHotInfo): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title,
                multiplePicUrls = emptyList(),
                singlePicUrl = StringUtils.addHttpsPrefix(data.picUrl),
                price = data.price,
                suggestPrice = data.suggestPrice,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                isSoldOut = false,
                isComingSoon = true,
                sellingStartDateTime = NyTimestamp(0L),
                soldOutActionType = SoldOutActionType.NO_RESTOCK,
                displayTags = data.displayTags,
                pricePromotion = data.pricePromotion
            )
        }

        /**
         * Info-module item: the price display type is forced to Price and the pairs price and
         * points to zero, whatever the source holds. Each display tag is converted on its own with
         * DisplayTagGroup.from. The URLs get the literal "https:" prefix, and the sold-out action
         * keeps the OUT_OF_STOCK default.
         */
        fun from(data: InfoModuleCommonDetailDataItemList): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.title.orEmpty(),
                multiplePicUrls = data.picList?.map { "https:$it" } ?: emptyList(),
                singlePicUrl = "https:${data.picUrl}",
                price = data.price ?: BigDecimal.ZERO,
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = PriceDisplayType.Price,
                pairsPrice = BigDecimal.ZERO,
                pairsPoint = 0,
                isSoldOut = false,
                isComingSoon = false,
                sellingStartDateTime = NyTimestamp(0L),
                displayTags = data.displayTags?.map { DisplayTagGroup.from(it) } ?: listOf(),
                pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) } ?: emptyList(),
                metaFields = MetaFieldModel(data.metafields ?: emptyMap())
            )
        }

        /**
         * CMS product, mapped field by field as assigned below. Null sources fall back to zero,
         * empty or false values. isSoldOut is true only when maxQuantity equals exactly 0, and
         * startTime is converted with toLong before it is wrapped in NyTimestamp.
         */
        fun from(data: CmsProduct): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.quantity.toInt(),
                title = data.priceLabel ?: "",
                multiplePicUrls = data.tags ?: listOf(),
                singlePicUrl = data.name,
                price = data.originalPrice ?: BigDecimal.ZERO,
                suggestPrice = data.price ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.discountPrice ?: BigDecimal.ZERO,
                pairsPoint = data.salesCount ?: 0,
                isSoldOut = data.maxQuantity == 0,
                isComingSoon = true,
                sellingStartDateTime = NyTimestamp(data.startTime.toLong()),
                salePageCode = data.description ?: data.quantity.toString(),
                statusDef = SalePageKindDef.from(data.imageUrl),
                soldOutActionType = SoldOutActionType.from(data.linkUrl),
                displayTags = data.displayTagGroups ?: listOf(),
                pricePromotion = data.pricePromotions ?: listOf(),
                isRestricted = data.purchasable ?: false,
                metaFields = data.metaField ?: MetaFieldModel()
            )
        }

        /**
         * BFF product response. Image URLs are used as they arrive, with no prefix step.
         * isDynamicPic == true treats null as false, so picUrl is chosen then. isSoldOut comes
         * from sellingQty == 0: a null sellingQty compares unequal and gives false. salePageCode
         * falls back to the id's text, so id 123 with no code gives "123". Null dates become
         * NyTimestamp(0L), the same as the constructor default.
         */
        fun from(data: ProductDataResponse): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.title ?: "",
                multiplePicUrls = data.picList ?: listOf(),
                singlePicUrl = if (data.isDynamicPic == true) data.dynamicPicUrl ?: "" else data.picUrl ?: "",
                price = data.price ?: BigDecimal.ZERO,
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints ?: 0,
                isSoldOut = data.sellingQty == 0,
                isComingSoon = true,
                sellingStartDateTime = NyTimestamp(data.sellingStartDateTime ?: 0L),
                salePageCode = data.salePageCode ?: data.salePageId.toString(),
                statusDef = SalePageKindDef.from(data.statusDef),
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                displayTags = data.displayTags ?: listOf(),
                pricePromotion = data.promotionPrices?.map { PricePromotion.from(it) } ?: emptyList(),
                isRestricted = data.isRestricted ?: false,
                listingStartDateTime = NyTimestamp(data.listingStartDateTime ?: 0L),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = data.enableIsComingSoon ?: false,
                metaFields = MetaFieldModel(data.metafields ?: emptyMap())
            )
        }

        /**
         * Hot-sale entry: never marked sold out or coming soon. Its selling and listing dates are
         * not mapped, so both stay at NyTimestamp(0L), and the sold-out action stays OUT_OF_STOCK.
         * priceDisplayType, pricePromotion, isRestricted and metafields are copied without null
         * handling.
         */
        fun from(data: HotSaleData): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.salePageTitle ?: "",
                multiplePicUrls = emptyList(),
                singlePicUrl = data.picUrl?.let { StringUtils.addHttpsPrefix(it) } ?: "",
                price = data.price ?: BigDecimal.ZERO,
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoint ?: 0,
                isSoldOut = false,
                isComingSoon = false,
                displayTags = data.displayTags ?: listOf(),
                pricePromotion = data.pricePromotion,
                isRestricted = data.isRestricted,
                metaFields = data.metafields
            )
        }

        /**
         * Favorite item: stock is not known here, so isSoldOut is always false. Unlike the
         * hot-sale mapper, the selling and listing dates and their display flags are copied, so a
         * favorite card can show a selling start time.
         */
        fun from(data: FavoriteData): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.title ?: "",
                multiplePicUrls = emptyList(),
                singlePicUrl = data.picUrl?.let { StringUtils.addHttpsPrefix(it) } ?: "",
                price = data.price ?: BigDecimal.ZERO,
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoint ?: 0,
                isSoldOut = false,
                isComingSoon = false,
                displayTags = data.displayTags ?: emptyList(),
                pricePromotion = data.promotionPrices ?: emptyList(),
                sellingStartDateTime = data.sellingStartDateTime,
                listingStartDateTime = data.listingStartDateTime,
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
                metaFields = data.metafields
            )
        }

        /**
         * Back-in-stock entry: the only mapper in this file that sets skuId, because the alert
         * targets one SKU. The sold-out action is fixed to BACK_IN_STOCK_ALERT, and isSoldOut
         * comes from the source. A null suggest price becomes zero.
         */
        fun from(data: BackInStockInfo): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId,
                skuId = data.saleProductSkuId,
                title = data.saleProductTitle,
                multiplePicUrls = emptyList(),
                singlePicUrl = StringUtils.addHttpsPrefix(data.saleProductImage),
                price = data.saleProductPrice,
                suggestPrice = data.saleProductSuggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                isSoldOut = data.isSoldOut,
                isComingSoon = false,
                displayTags = data.displayTags,
                soldOutActionType = SoldOutActionType.BACK_IN_STOCK_ALERT,
                pricePromotion = data.pricePromotion,
                metaFields = data.metafields
            )
        }

        /**
         * CMS sale-page data: the list fields may hold null elements, which filterNotNull drops
         * before mapping. This mapper treats a missing isSoldOut as true, the only one in this
         * file to do so. Missing dates become NyTimestamp(TorlanixDate()), as in the SalePageShort
         * mapper. salePageGroup is converted with SalePageGroup.fromMWeb, and salePageCode falls
         * back to the id's text.
         */
        fun from(data: CmsSalePage.Data): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title.orEmpty(),
                multiplePicUrls = data.picList?.filterNotNull()?.map { StringUtils.addHttpsPrefix(it) }
                    ?: emptyList(),
                singlePicUrl = if (data.isDynamicPic == true) data.dynamicPicUrl?.let { StringUtils.addHttpsPrefix(it) }.orEmpty() else data.picUrl?.let { StringUtils.addHttpsPrefix(it) }.orEmpty(),
                price = data.price
                    ?: BigDecimal.ZERO,
                suggestPrice = data.suggestPrice
                    ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType
                    ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice
                    ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints
                    ?: 0,
                isSoldOut = data.isSoldOut ?: true,
                isComingSoon = data.isComingSoon ?: false,
                sellingStartDateTime = NyTimestamp(data.sellingStartDateTime ?: TorlanixDate()),
                salePageCode = data.salePageCode ?: data.salePageId.toString(),
                statusDef = SalePageKindDef.from(data.statusDef),
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                salePageGroup = SalePageGroup.fromMWeb(data.salePageGroup),
                pricePromotion = data.promotionPriceList?.filterNotNull()?.map { PricePromotion.from(it) } ?: emptyList(),
                isRestricted = data.isRestricted ?: false,
                displayTags = data.displayTags?.filterNotNull() ?: listOf(),
                listingStartDateTime = NyTimestamp(data.listingStartDateTime ?: TorlanixDate()),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = data.enableIsComingSoon ?: false,
                metaFields = MetaFieldModel(data.metafields ?: emptyMap())
            )
        }

        /**
         * Add-on product: the card price is minAddOnsPrice. suggestPrice shows the regular price
         * only when isShowOriginPrice is set, and zero otherwise. Every field not listed keeps its
         * constructor default, including the Price display type and zero pairs values.
         * soldOutActionType comes straight from the source.
         */
        fun from(data: AddOnsProduct): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title,
                multiplePicUrls = emptyList(),
                singlePicUrl = data.picUrl,
                price = data.minAddOnsPrice,
                suggestPrice = if (data.isShowOriginPrice) data.price else BigDecimal(0.0),
                isSoldOut = data.isSoldOut,
                isComingSoon = false,
                soldOutActionType = data.soldOutActionType
            )
        }

        /**
         * Promotion v3 sale page. The fully qualified type keeps it apart from the imported
         * shop-category SalePage. Values are read through getters, the id is converted with toInt,
         * and the card is never marked sold out. Null display type, pairs price, pairs points,
         * tags and metafields fall back to Price, zero, an empty list and an empty map.
         */
        fun from(data: com.torlanix.data.model.promotion.v3.SalePage): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.getSalePageId().toInt(),
                title = data.getTitle(),
                multiplePicUrls = emptyList(),
                singlePicUrl = data.getSalePageImageUrl(),
                price = data.getPrice(),
                suggestPrice = data.getSuggestPrice(),
                priceDisplayType = data.getPriceDisplayType() ?: PriceDisplayType.Price,
                pairsPrice = data.getPairsPrice() ?: BigDecimal.ZERO,
                pairsPoint = data.getPairsPoints() ?: 0,
                isSoldOut = false,
                isComingSoon = data.getIsComingSoon(),
                sellingStartDateTime = NyTimestamp(data.getSellingStartDateTime()),
                isRestricted = data.getIsRestricted(),
                displayTags = data.getDisplayTags() ?: listOf(),
                listingStartDateTime = NyTimestamp(data.getListingStartDateTime()),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime(),
                enableIsComingSoon = data.getEnableIsComingSoon(),
                metaFields = MetaFieldModel(data.getMetafields() ?: emptyMap())
            )
        }
    }
}
