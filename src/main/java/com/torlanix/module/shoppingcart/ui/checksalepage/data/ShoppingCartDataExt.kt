/*
 * Null-tolerant extension helpers that read a cart response whose data may be missing at any step,
 * and turn it into counts, lists, an index or flags. Each falls back to 0, an empty list, -1 or
 * false when a link in the chain is null.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.data

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.shoppingcart.ShippingProfileDef

fun ShoppingCartV4?.getECouponCouponDetailCount() = this?.shoppingCartData?.eCouponCouponDetailList?.size ?: 0

fun ShoppingCartV4?.indexOfFreeOfChargePayType(): Int {
    val displayPayTypeList = (this?.shoppingCartData?.checkoutType?.displayPayTypeList)
        ?: emptyList()
    // findLast returns the highest matching index; for FreeOfCharge at indices 0 and 2 it gives 2,
    // and no match or a null list gives -1.
    return displayPayTypeList.indices.findLast { index ->
        displayPayTypeList[index].statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value
    } ?: -1
}

fun ShoppingCartV4?.getSalePageGiftECouponGroupListOrEmpty() = this
    ?.shoppingCartData
    ?.salePageGiftECouponGroupList ?: emptyList()

fun ShoppingCartV4?.getSalePageGroupListOrEmpty() = this?.shoppingCartData?.salePageGroupList ?: emptyList()

fun ShoppingCartV4?.hasAnyECoupon(): Boolean {
    // A missing detail list counts as 0, so either source alone makes this true.
    return this.hasActiveECouponCode() || this.getECouponCouponDetailCount() > 0
}

fun ShoppingCartV4?.hasActiveECouponCode(): Boolean {
    return this?.shoppingCartData?.hasActiveEcouponCode ?: false
}

fun ShoppingCartV4?.hasSoldoutSalePage(): Boolean {
    return this?.shoppingCartData?.soldoutSalePageList?.isNotEmpty() ?: false
}

fun ShoppingCartData?.isPromoCodeMatchedButNotECoupon(): Boolean {
    // Only explicit false and true values match; a null flag gives false.
    return this?.promoCodeInfo?.let { promo ->
        promo.canUseECoupon == false && promo.isMatched == true
    } ?: false
}

fun ShoppingCartV4?.hasOnlyGiftECouponGroups(): Boolean {
    // A null group list, not only an empty one, makes this false.
    return this?.shoppingCartData?.salePageGroupList?.isEmpty() == true &&
        this.shoppingCartData?.salePageGiftECouponGroupList?.isNotEmpty() == true
}

fun ShoppingCartV4?.hasOverseaNoIntersectionSalePage(): Boolean {
    // A null list returns false early, and an empty list also gives false through any.
    val checkList = this?.shoppingCartData?.unMappingCheckoutSalePageList ?: return false
    return checkList.any {
        it.payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection
    }
}

fun ShoppingCartV4?.isRetailStoreShipping(): Boolean {
    val typeStr = this?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
    // True only when the shipping profile string maps to one of the two retail store profiles.
    return ShippingProfileDef.from(typeStr) == ShippingProfileDef.RetailStoreDelivery ||
        ShippingProfileDef.from(typeStr) == ShippingProfileDef.RetailStorePickup
}
