/*
 * Declares the operations a shopping cart store offers. It exposes the current ShoppingCartV4 and
 * a refresh status, and accepts edits to e-coupons, sale pages, promotions, shipping, points,
 * delivery and gift selections. It also covers recalculation, reload, clearing, and saving and
 * restoring the cart as JSON.
 */
package com.torlanix.base.modulecontract.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.GiftPromotionConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

interface IShoppingCartDataManager {
    /**
     * Three named states for the refresh status; setRefreshStatus writes the value that
     * refreshStatus reads.
     */
    enum class ShoppingCartRefreshStatus {
        FromJson,
        GetShoppingCart,
        Calculate
    }

    fun setChannel(channel: String)
    val shoppingCart: ShoppingCartV4?
    val refreshStatus: ShoppingCartRefreshStatus
    fun setRefreshStatus(status: ShoppingCartRefreshStatus)
    fun selectSlaveECoupon(slaveId: Long)
    fun selectECoupon(eCouponId: Long)
    fun setSkuPurchaseLimit(skuId: Long, maxTimes: Int)
    fun addSalePage(wrapper: BaseShoppingCartSalePageWrapper)
    fun removeSalePage(wrapper: BaseShoppingCartSalePageWrapper)
    fun setSelectedSalePage(wrapper: BaseShoppingCartSalePageWrapper?)
    fun setPeriodPurchase(skuId: Long, periodValue: Int, periodTypeDef: String)
    /**
     * Selects the shipping type group at this position of the checkout type's shipping list.
     */
    fun deleteItem(position: Int)
    fun removeSalePageById(salePageId: Int)
    fun recalculate()
    fun applyPromoCode(code: String, poolGroupId: String)
    fun setSelectedPromotion(position: Int, selectedPromotionId: Long)
    fun setShippingArea(shippingArea: ShippingArea)
    fun updateSelectedStates(selectPosition: Int, map: HashMap<String, Boolean>)
    fun setGiftPromotionSelection(promotionId: Int, info: List<GiftPromotionConditionSelectedInfo>)
    /**
     * restoreFromJson accepts null and toJson may return null, so a caller that saves and restores
     * a cart must handle the null case on both sides.
     */
    fun restoreFromJson(data: String?)
    fun toJson(): String?
    fun reload()
    fun setPointsUsage(isUsing: Boolean)
    fun setDeliveryType(deliverTypeId: Int)
    fun setCheckoutAmounts(checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal)
    fun setGiftItemSelection(giftItemSelectionMap: HashMap<Long, Boolean>)
    fun clear()
}
