package com.torlanix.module.shoppingcart.ui.checksalepage.data

import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

/**
 * For check shopping cart in checkSale page
 */
object ShoppingCartCheckSalePageChecker {

    /**
     * Required when the total is within both pay-type/shipping limits and the subtotal is
     * positive, or whenever gift e-coupon groups exist, regardless of price checks.
     */
    fun isCheckSalePageRequired(shoppingCartV4: ShoppingCartV4): Boolean {
        return (
            !(isTotalPriceOverLimit(shoppingCartV4) || isTotalPriceUnderLowerLimit(shoppingCartV4)) &&
                hasPositiveSubTotalPayment(shoppingCartV4)
            )
            || !isSalePageGiftECouponGroupListEmpty(shoppingCartV4)
    }

    fun isNextStepPopupShown(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData?.nextStepAlert?.isShowPopup == true
    }

    fun hasPositiveSubTotalPayment(shoppingCartV4: ShoppingCartV4): Boolean {
        // A missing subtotal counts as zero, so it is treated as not positive.
        val subTotalPayment = (shoppingCartV4.shoppingCartData?.subTotalPayment) ?: BigDecimal.ZERO
        return subTotalPayment > BigDecimal.ZERO
    }

    /**
     * If [salePageGroupList] is empty, the result would be [true].
     */
    fun hasOnlyOnceRegularOrderDeliveryPeriod(shoppingCartData: ShoppingCartData?): Boolean {
        shoppingCartData?.salePageGroupList?.forEach { salePageGroup ->
            // Only the first regular-order sale page found decides the result
            val regularOrderSalePage = salePageGroup.salePageList?.firstOrNull {
                it.saleProductShippingTypeDef == "RegularOrder"
            } ?: return@forEach
            // Returns from the whole function on the first group holding a regular-order page;
            // later groups are never checked. True only if a selected period matches that SKU and
            // has a non-zero period value or the OnlyOnce option.
            return shoppingCartData.selectedDeliveryPeriodList?.any { deliveryPeriod ->
                deliveryPeriod.saleProductSkuId ==
                    regularOrderSalePage.saleProductSKUId?.toInt() &&
                    (
                        deliveryPeriod.periodValue != 0 ||
                            regularOrderSalePage.selectedRegularOrderSetting?.optionEnum ==
                            BuyTypeOption.OnlyOnce
                        )
            } == true
        }
        // Reached when data is null or no group holds a regular-order page.
        return true
    }

    /**
     * If [ShoppingCartData] is null, or [ShoppingCartData.salePageGiftECouponGroupList]
     * is null or empty, the result would be [true].
     */
    fun isSalePageGiftECouponGroupListEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        // "!= false" folds both null and empty into true; only a non-empty list gives false.
        return shoppingCartV4?.shoppingCartData?.salePageGiftECouponGroupList?.isEmpty() != false
    }

    /**
     * If [ShoppingCartData] is null, or [ShoppingCartData.insufficientPointsSalePageList]
     * is null or empty, the result would be [true].
     */
    fun isInsufficientPointsListEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData?.insufficientPointsSalePageList?.isEmpty() != false
    }

    /**
     * If [ShoppingCartData] is null, or [ShoppingCartData.noAvailableCheckoutPeriodSalePageList]
     * is null or empty, the result would be [true].
     */
    fun isNoAvailableCheckoutPeriodListEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData?.noAvailableCheckoutPeriodSalePageList?.isEmpty() != false
    }

    /**
     * If [ShoppingCartData] is null, or [ShoppingCartData.salePageGroupList]
     * is null or empty, the result would be [true].
     */
    fun isSalePageGroupListEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData?.salePageGroupList?.isEmpty() != false
    }

    /**
     * True only if every listed collection is null or empty, so a cart with nothing but sold-out
     * items is not empty.
     */
    fun isAllListsEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        return isSalePageGroupListEmpty(shoppingCartV4) &&
            isSoldoutListEmpty(shoppingCartV4) &&
            isUnMappingCheckoutListEmpty(shoppingCartV4) &&
            isUnReachPurchaseExtraAmountThresholdListEmpty(shoppingCartV4) &&
            isInsufficientPointsListEmpty(shoppingCartV4) &&
            isSalePageGiftECouponGroupListEmpty(shoppingCartV4) &&
            isNoAvailableCheckoutPeriodListEmpty(shoppingCartV4)
    }

    /**
     * If [ShoppingCartData] is null, or [ShoppingCartData.soldoutSalePageList]
     * is null or empty, the result would be [true].
     */
    fun isSoldoutListEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData?.soldoutSalePageList?.isEmpty() != false
    }

    /**
     * If [ShoppingCartData] is null, or [ShoppingCartData.unMappingCheckoutSalePageList]
     * is null or empty, the result would be [true].
     */
    fun isUnMappingCheckoutListEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData?.unMappingCheckoutSalePageList?.isEmpty() != false
    }

    /**
     * If [ShoppingCartData] is null, or [ShoppingCartData.unReachPurchaseExtraAmountThresholdSalePageList]
     * is null or empty, the result would be [true].
     */
    fun isUnReachPurchaseExtraAmountThresholdListEmpty(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData?.unReachPurchaseExtraAmountThresholdSalePageList?.isEmpty() != false
    }

    /**
     * Null means the cart or button info is absent, distinct from an explicit false.
     */
    fun getNextStepButtonEnabled(shoppingCartV4: ShoppingCartV4?): Boolean? {
        return shoppingCartV4?.shoppingCartData?.nextStepButtonInfo?.isEnable
    }

    /**
     * The two over-limit flags are read without null checks, unlike the lower-limit flag below,
     * which treats null as false.
     */
    fun isTotalPriceOverLimit(shoppingCartV4: ShoppingCartV4): Boolean {
        return shoppingCartV4.shoppingCartData.checkoutType.isTotalPriceOverShippingLimit ||
            shoppingCartV4.shoppingCartData.checkoutType.isTotalPriceOverPayTypeLimit
    }

    fun isTotalPriceUnderLowerLimit(shoppingCartV4: ShoppingCartV4): Boolean {
        return shoppingCartV4.shoppingCartData.checkoutType.totalPriceUnderPayTypeLowerLimit ?: false
    }

    /**
     * The count must lie in 1..49, so 0 and 50 both fail. A null count throws through "!!"
     * whenever shoppingCartData is present.
     */
    fun hasValidSalePageCount(shoppingCartV4: ShoppingCartV4?): Boolean {
        return shoppingCartV4?.shoppingCartData != null &&
            shoppingCartV4.shoppingCartData.totalSalePageCount!! in 1..49
    }
}
