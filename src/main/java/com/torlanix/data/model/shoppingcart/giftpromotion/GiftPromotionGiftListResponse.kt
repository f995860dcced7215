package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The gifts of a gift promotion's steps (GetGiftPromotionGiftList, GetGiftPromotionGiftCatalog):
 * for each step its tag or collection, the price or pieces it needs, and its gifts.
 */
class GiftPromotionGiftListResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: List<GiftPromotionGiftStep>? = null,
)

class GiftPromotionGiftStep(
    @SerializedName("PromotionTag") val promotionTag: String? = null,
    @SerializedName("CollectionId") val collectionId: String? = null,
    @SerializedName("ReachPrice") val reachPrice: BigDecimal? = null,
    @SerializedName("ReachPiece") val reachPiece: Int? = null,
    @SerializedName("SalePageList") val salePageList: List<GiftPromotionSalePage>? = null,
)

/** A gift: its sale page, whether it has SKUs to choose, whether it shows sold out, its pictures and SKUs' stock. */
class GiftPromotionSalePage(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("HasSku") val hasSku: Boolean? = null,
    @SerializedName("IsShowSoldOut") val isShowSoldOut: Boolean = false,
    @SerializedName("ImageList") val imageList: List<Image>? = null,
    @SerializedName("SkuPropertySetList") val skuPropertySetList: List<Sku>? = null,
) {
    class Image(@SerializedName("Url") val url: String? = null)

    class Sku(
        @SerializedName("SkuId") val skuId: Long? = null,
        @SerializedName("StockQty") val stockQty: Int? = null,
    )
}
