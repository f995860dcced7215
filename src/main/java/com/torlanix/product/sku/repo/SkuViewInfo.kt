/*
 * Builds the SKU picker's view data from a sale page and can refresh its stock counts. parse reads
 * SalePageWrapper and, when the page has SKUs, runs their prices through PricePromotionMapper. It
 * then joins the result back to each SKU by list position, alongside option groups, images and
 * points-pay choices. withSellingQty returns a copy whose per-SKU quantities come from a later
 * quantity list, leaving every other field as parsed.
 */
package com.torlanix.product.sku.repo

import android.content.Context
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.utils.price.PointFormatHelper
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.base.R
import com.torlanix.productcard.repo.ProductCardConfig
import java.math.BigDecimal

/**
 * Immutable snapshot, so updates such as withSellingQty go through copy rather than mutation.
 */
data class SkuViewInfo(
    val salePageId: Long,
    val shopCategoryId: Int,
    val title: String,
    val realTimePrice: BigDecimal,
    val realTimeSuggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val priceRangeLabel: String?,
    val skuPropertySetList: List<SkuProperty>,
    val skuGroups: List<SkuGroup>,
    val imageList: List<SkuImage>,
    val pointsPayPairs: List<PointsPayProperty>,
    val isBackInStockAlertProduct: Boolean,
    val isShowStockQty: Boolean,
) {
    /**
     * Returns a copy whose SKU selling and stock quantities are taken from the matching entries of [skuQtyList].
     */
    fun withSellingQty(skuQtyList: List<SellingQty>): SkuViewInfo = copy(
        skuPropertySetList = skuPropertySetList.map { sku ->
            skuQtyList.firstOrNull { it.SaleProductSKUId == sku.skuId }?.let {
                // The first entry with a matching SKU id wins. SKUs with no match keep their
                // previous selling and stock quantities.
                sku.copy(
                    sellingQty = it.SellingQty,
                    stockQty = it.StockQty
                )
            } ?: sku.copy()
        }
    )

    /**
     * EMPTY_INFO is a ready-made blank value, and parse builds the real one.
     */
    companion object {
        // Placeholder with every price zero, every list empty, no range label and both flags
        // false.
        val EMPTY_INFO = SkuViewInfo(
            0L,
            0,
            "",
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            BigDecimal.ZERO,
            null,
            listOf(),
            listOf(),
            listOf(),
            listOf(),
            false,
            false
        )

        // Reads the wrapper's getters once per field, so prices and quantities reflect the wrapper
        // at call time. The promotion pass uses the system clock and the ProductCardConfig
        // promotion flag.
        @Suppress("LongMethod")
        fun parse(
            context: Context,
            salePageWrapper: SalePageWrapper,
            memberCollectionIds: List<String>
        ): SkuViewInfo {

            // The mapper is used only when the page has at least one SKU.
            val mapper = PricePromotionMapper()
            // With no SKUs, the page-level prices are used as they are. The max suggested price
            // comes from getSuggestPrice, and there is no label or per-SKU list.
            val skuPromotionPriceInfo: SkuPromotionPriceInfo = if (salePageWrapper.getSKUPropertySetList().isEmpty()) {
                SkuPromotionPriceInfo(
                    listOf(),
                    salePageWrapper.getMinPrice(),
                    salePageWrapper.getMaxPrice(),
                    salePageWrapper.getMinSuggestPrice(),
                    salePageWrapper.getSuggestPrice(),
                    null
                )
            } else {
                // Passes the SKU prices, the member collection ids, the promotion list (null
                // becomes an empty list), the current time and the promotion flag, and takes back
                // ranges, a label and per-SKU prices.
                mapper.mapSkuPromotionPrice(
                    SkuPriceInfo(
                        salePageWrapper.getSKUPropertySetList()
                            .map {
                                // Fully qualified because the unqualified SkuProperty in this file
                                // is the view type built below.
                                com.torlanix.data.model.promotionprice.SkuProperty(
                                    it.SaleProductSKUId,
                                    it.Price,
                                    it.SuggestPrice
                                )
                            }
                    ),
                    memberCollectionIds,
                    salePageWrapper.getPromotionPriceList()
                        ?.map { item -> item.toSkuPricePromotion() } ?: listOf(),
                    System.currentTimeMillis(),
                    ProductCardConfig(context).isPromotionPriceEnabled(),
                )
            }

            // realTimePrice and realTimeSuggestPrice come straight from the page, while the
            // min/max ranges come from the promotion pass. A points-pay pair with a null price is
            // stored as zero.
            return SkuViewInfo(
                salePageId = salePageWrapper.getSalePageId().toLong(),
                shopCategoryId = salePageWrapper.getShopCategoryId(),
                title = salePageWrapper.getTitle(),
                realTimePrice = salePageWrapper.getPrice(),
                realTimeSuggestPrice = salePageWrapper.getSuggestPrice(),
                minPrice = skuPromotionPriceInfo.minPrice,
                maxPrice = skuPromotionPriceInfo.maxPrice,
                minSuggestPrice = skuPromotionPriceInfo.minSuggestPrice,
                maxSuggestPrice = skuPromotionPriceInfo.maxSuggestPrice,
                priceRangeLabel = skuPromotionPriceInfo.label,
                skuPropertySetList = salePageWrapper.getSKUPropertySetList().mapIndexed { index, it ->
                    val skuPromotionSkuPrice = skuPromotionPriceInfo.promotionSkuPriceList[index]

                    // The promotion price is picked by index, so the mapper's list must follow the
                    // SKU list's order and length. An empty SKU list means no lookup happens. Null
                    // original prices become zero, and sellingQty starts out equal to StockQty
                    // until withSellingQty replaces it.
                    SkuProperty(
                        skuId = it.SaleProductSKUId.toLong(),
                        propertyNameSet = it.PropertyNameSet ?: "",
                        originalPrice = SkuPrice(
                            price = it.Price ?: BigDecimal.ZERO,
                            suggestPrice = it.SuggestPrice ?: BigDecimal.ZERO,
                            priceLabel = null,
                        ),
                        promotionPrice = SkuPrice(
                            price = skuPromotionSkuPrice.price,
                            suggestPrice = skuPromotionSkuPrice.suggestPrice,
                            priceLabel = skuPromotionSkuPrice.label,
                        ),
                        sellingQty = it.StockQty,
                        onceQty = it.OnceQty,
                        stockQty = it.StockQty,
                        isShow = it.IsShow,
                    )
                },
                skuGroups = salePageWrapper.getMajorList()
                    .firstOrNull()
                    ?.SKUList
                    ?.map { sku ->
                        SkuGroup(
                            sku.Title ?: "",
                            sku.PropertyList?.map {
                                // Groups are taken only from the first major entry. A missing list
                                // or null title falls back to an empty value.
                                SkuOption(
                                    name = it.Name,
                                    propertyNameSet = it.PropertyNameSet
                                )
                            } ?: listOf()
                        )
                    }
                    ?: listOf(),
                imageList = salePageWrapper.getImageList().map {
                    // Null image fields become empty strings, so every SkuImage has non-null
                    // values.
                    SkuImage(
                        picUrl = it.PicUrl ?: "",
                        skuPropertyNameSet = it.SKUPropertyNameSet ?: ""
                    )
                },
                pointsPayPairs = salePageWrapper.getPointsPayPairs().map { item ->
                    PointsPayProperty(
                        name = PointFormatHelper.formatPointWithPrice(
                            point = item.getPairsPoints(),
                            pointText = context.getString(R.string.points),
                            price = item.getPairsPrice(),
                        ),
                        pointsPayId = item.getPointsPayId(),
                        pairsPoints = item.getPairsPoints(),
                        pairsPrice = item.getPairsPrice() ?: BigDecimal.ZERO,
                    )
                },
                isBackInStockAlertProduct = SoldOutActionType.from(salePageWrapper.getSoldOutActionType()) == SoldOutActionType.BACK_IN_STOCK_ALERT,
                isShowStockQty = salePageWrapper.isShowStockQty(),
            )
        }
    }
}
