/*
 * Exposes the shopping cart interface as a thin wrapper in which every member hands its arguments
 * unchanged to one private helper and returns what the helper returns. All cart state therefore
 * lives in that helper, and each manager instance has its own. The class is open so it can be
 * subclassed.
 */
package com.torlanix.module.shoppingcart

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

import java.math.BigDecimal

/**
 * Delegates all shopping cart operations to [ShoppingCartDataHelper].
 */
open class ShoppingCartDataManager : IShoppingCartDataManager {
	/**
	 * Created with the manager and never replaced, so every call on one manager reaches the same
	 * cart state.
	 */
	private val helper = ShoppingCartDataHelper()

	/**
	 * Read through on every access, so it reflects the helper's current cart and may be null.
	 */
	override val shoppingCart: ShoppingCartV4?
			get() = helper.getShoppingCart()

	override fun setChannel(channel: String) {
		helper.setPayTypeChannel(channel)
	}

	override fun setSelectedSalePage(wrapper: BaseShoppingCartSalePageWrapper?) {
		helper.updateSalePageQuantity(wrapper)
	}

	override fun selectECoupon(eCouponId: Long) {
		helper.setSelectedECoupon(eCouponId)
	}

	override fun updateSelectedStates(selectPosition: Int,
										  map: HashMap<String, Boolean>
	) {
		helper.updateDeliveryTypeSelections(selectPosition, map)
	}

	override fun deleteItem(position: Int) {
		helper.selectShippingType(position)
	}

	override fun reload() {
		helper.clearSelections()
	}

	override fun removeSalePage(wrapper: BaseShoppingCartSalePageWrapper) {
		helper.removeSalePage(wrapper)
	}

	override fun removeSalePageById(salePageId: Int) {
		helper.deselectGiftECoupon(salePageId)
	}

	override fun clear() {
		helper.removeSoldOutSalePages()
	}

	override fun setRefreshStatus(
		status: IShoppingCartDataManager.ShoppingCartRefreshStatus) {
		helper.setRefreshStatus(status)
	}

	/**
	 * Like shoppingCart, this is fetched from the helper on each read and not cached here.
	 */
	override val refreshStatus: IShoppingCartDataManager.ShoppingCartRefreshStatus
		get() = helper.getRefreshStatus()

	override fun toJson(): String? {
		return helper.getDefaultData()
	}

	/**
	 * A null string is passed on unchanged; handling it is up to the helper.
	 */
	override fun restoreFromJson(data: String?) {
		helper.setCartJson(data)
	}

	override fun addSalePage(wrapper: BaseShoppingCartSalePageWrapper) {
		helper.removeUnavailableSalePage(wrapper)
	}

	override fun setSelectedPromotion(position: Int, selectedPromotionId: Long) {
		helper.selectPayTypeAndPromotion(position, selectedPromotionId)
	}

	/**
	 * Both BigDecimal amounts reach the helper as given, with no rounding or change of scale here.
	 */
	override fun setCheckoutAmounts(checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
		helper.setCheckoutPoints(checkoutPoints, checkoutDiscountPrice)
	}

	override fun applyPromoCode(code: String, poolGroupId: String) {
		helper.setPromoCode(code, poolGroupId)
	}

	override fun recalculate() {
		helper.clearPromoCode()
	}

	override fun setDeliveryType(deliverTypeId: Int) {
		helper.selectDeliveryType(deliverTypeId)
	}

	override fun setShippingArea(shippingArea: ShippingArea) {
		helper.selectShippingArea(shippingArea)
	}

	override fun setPeriodPurchase(skuId: Long, periodValue: Int, periodTypeDef: String) {
		helper.setDeliveryPeriod(skuId, periodValue, periodTypeDef)
	}

	override fun setSkuPurchaseLimit(skuId: Long, maxTimes: Int) {
		helper.setMaxDeliveryCount(skuId, maxTimes)
	}

	/**
	 * The selected condition list is handed over as given, including when it is empty.
	 */
	override fun setGiftPromotionSelection(promotionId: Int, info: List<GiftPromotionConditionSelectedInfo>) {
		helper.setGiftPromotionSelection(promotionId, info)
	}

	override fun setGiftItemSelection(giftItemSelectionMap: HashMap<Long, Boolean>) {
		helper.updateGiftECouponSelection(giftItemSelectionMap)
	}

	override fun selectSlaveECoupon(slaveId: Long) {
		helper.selectFreeShippingECoupon(slaveId)
	}

	/**
	 * The flag is forwarded as is, so turning points off is the same call with false.
	 */
	override fun setPointsUsage(isUsing: Boolean) {
		helper.setLoyaltyPointUsing(isUsing)
	}
}
