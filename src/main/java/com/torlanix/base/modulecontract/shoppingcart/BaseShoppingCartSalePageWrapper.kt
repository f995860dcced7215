/*
 * Gives shopping-cart rows a view of a SalePageList in which most properties pass straight through
 * to the wrapped sale page, with defaults substituted where its fields are null. Three local flags
 * sit on top of that data: selection, a promotion-reward marker and an app-only-promotion
 * override, each written by its setter and read back by the matching property. Subclasses override
 * the open members (gift and promotion lists, the e-coupon, period and no-promotion flags) and
 * onQtyChanged. In this base class those return null or false, and onQtyChanged does nothing.
 */
package com.torlanix.base.modulecontract.shoppingcart

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import java.math.BigDecimal

/**
 * selectedECouponSlaveID, periodSalePageWrapper and isPromoCodeMatched are only stored here for
 * callers; itemViewPadding is private and reaches callers through getItemViewPadding.
 */
abstract class BaseShoppingCartSalePageWrapper(
    protected val salePage: SalePageList,
    val selectedECouponSlaveID: Long,
    private val itemViewPadding: Int,
    val periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper,
    val isPromoCodeMatched: Boolean = false,
) : IShoppingCartWrapper {
    private var isSelected: Boolean = false

    /**
     * Null means no override, so appOnlyPromotion falls back to the sale page's value.
     */
    private var appOnlyPromotionOverride: Boolean? = null

    val totalPayment: BigDecimal?
        get() = salePage.totalPayment

    /**
     * Resolution order is override, then sale page, then false: with the override null and the
     * sale page true the result is true, and an override of false gives false whatever the sale
     * page says.
     */
    val appOnlyPromotion: Boolean
        get() = appOnlyPromotionOverride ?: salePage.appOnlyPromotion ?: false

    val isApplicableSelectedECoupon: Boolean
        get() = salePage.isApplicableSelectedECoupon

    val isEnableBookingPickupDate: Boolean
        get() = salePage.isEnableBookingPickupDate

    val isExcludeECouponByPromotion: Boolean
        get() = salePage.isExcludeECouponByPromotion

    val isExcludeECouponDiscount: Boolean
        get() = salePage.isExcludeECouponDiscount

    val isExcludePromotionByECoupon: Boolean
        get() = salePage.isExcludePromotionByECoupon

    /**
     * Re-parses salePageKindDef on every read and compares the result with Hidden.
     */
    val isHiddenSalePage: Boolean
        get() = SalePageKindDef.from(salePageKindDef) == SalePageKindDef.Hidden

    /** Whether the cart holds an e-coupon this sale page can use; only cart rows know it. */
    open val hasActiveECoupon: Boolean
        get() = false

    open val isPeriodPurchaseOnly: Boolean
        get() = false

    val isPointsPayPair: Boolean
        get() = salePage.isPointsPayPair

    val isPromotionMutuallyExclusive: Boolean
        get() = salePage.isPromotionMutuallyExclusive

    val isPurchaseExtra: Boolean
        get() = salePage.isPurchaseExtra

    val isRetailStoreSalePage: Boolean
        get() = salePage.isRetailStoreSalePage

    val picUrl: String?
        get() = salePage.picUrl

    /**
     * 0 stands in when there is no points-pay pair; pairsPoints uses the same fallback.
     */
    val pointsPayId: Int
        get() = salePage.pointsPayPair?.pointsPayId ?: 0

    open val promotionList: List<SalePagePromotionList?>?
        get() = null

    val purchaseExtraAmountThreshold: BigDecimal?
        get() = salePage.purchaseExtraAmountThreshold

    val qty: Int
        get() = salePage.qty

    val qtyLimit: Int
        get() = salePage.qtyLimit

    val selected: Boolean
        get() = isSelected

    val code: String?
        get() = salePage.code

    open val giftList: List<SalePageGiftList?>?
        get() = null

    /**
     * Exposes the protected salePage to callers outside the class hierarchy.
     */
    val salePage2: SalePageList
        get() = salePage

    val salePageGroupSeq: Int
        get() = salePage.salePageGroupSeq

    val salePageId: Int
        get() = salePage.salePageId

    val salePageKindDef: String?
        get() = salePage.salePageKindDef

    val saleProductSkuId: Int
        get() = salePage.saleProductSKUId

    val shippingTypeDef: String?
        get() = salePage.saleProductShippingTypeDef

    /**
     * Only the first delivery type is read, and an empty list gives an empty string rather than
     * null.
     */
    val firstShippingProfileTypeDef: String
        get() = salePage.deliveryTypeList.firstOrNull()?.shippingProfileTypeDef ?: ""

    val skuPropertyDisplay: String?
        get() = salePage.skuPropertyDisplay

    val title: String?
        get() = salePage.title

    val totalDiscount: BigDecimal?
        get() = salePage.totalDiscount

    open val isNoPromotion: Boolean
        get() = false

    val pairsPoints: Int
        get() = salePage.pointsPayPair?.pairsPoints ?: 0

    // Without a points-pay pair the price is zero; otherwise the pair's price is returned as is
    val pairsPrice: BigDecimal?
        get() {
            val pointsPayPair = salePage.pointsPayPair
            return if (pointsPayPair != null) pointsPayPair.pairsPrice else BigDecimal.ZERO
        }

    /**
     * Hook for subclasses; the base ignores quantity changes and does not touch salePage.qty.
     */
    open fun onQtyChanged(number: Int) {}

    /**
     * The parameter is non-null, so once set, the override cannot be reset to null through this
     * class.
     */
    fun setAppOnlyPromotionOverride(bool: Boolean) {
        appOnlyPromotionOverride = bool
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /** Whether a promotion of the cart rewards this line (the cart's promotion answer sets it). */
    private var promotionReward: Boolean = false

    val isPromotionReward: Boolean
        get() = promotionReward

    fun setPromotionReward(bool: Boolean) {
        promotionReward = bool
    }

    override fun getItemViewPadding(): Int {
        return itemViewPadding
    }
}
