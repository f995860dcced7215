/*
 * Classifies each cart coupon as Usable or returns the first reason it is not. Each status method
 * is a when-chain checked from top to bottom, so the order of the branches decides which reason
 * wins when several apply. hasUsableCoupon runs every coupon list in ShoppingCartData through
 * these methods. The class holds no state.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.data

import com.torlanix.data.model.ecoupon.ECouponCouponDetail
import com.torlanix.data.model.ecoupon.GiftECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDetail
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

class CouponUsabilityChecker {

    fun getECouponStatus(isExcludedByPromoCode: Boolean, coupon: ECouponCouponDetail): ECouponStatus {
        return when {
            // This branch comes before plain NotMeetRange, so an out-of-range coupon reports
            // PromoCodeFirst when the promo-code flag is set.
            isExcludedByPromoCode && !coupon.IsShoppingCartItemsMeetRange -> {
                ECouponStatus.PromoCodeFirst
            }
            !coupon.IsShoppingCartItemsMeetRange -> {
                ECouponStatus.NotMeetRange
            }
            coupon.HasECouponUsingMinPrice && !coupon.IsAchieveUsingMinPrice -> {
                ECouponStatus.NotAchieveMinPrice
            }
            else -> {
                ECouponStatus.Usable
            }
        }
    }

    fun getGiftCouponStatus(coupon: GiftECouponDetail): GiftCouponStatus {
        return when {
            // The flags are compared to true or false explicitly, so a null flag never blocks a
            // coupon. A coupon whose flags are all null is Usable.
            coupon.hasStock == false -> {
                GiftCouponStatus.NoStock
            }
            coupon.hasECouponUsingMinPrice == true && coupon.isAchieveUsingMinPrice == false -> {
                GiftCouponStatus.NotAchieveMinPrice
            }
            else -> {
                GiftCouponStatus.Usable
            }
        }
    }

    fun getShippingCouponStatus(shippingCoupon: ShippingCouponDetail): ShippingCouponStatus {
        return when {
            shippingCoupon.isMatchShoppingCartShopShippingProfile == false -> {
                ShippingCouponStatus.NotMatchShippingProfile
            }
            shippingCoupon.isShoppingCartItemsMeetRange == false -> {
                ShippingCouponStatus.NotMeetRange
            }
            shippingCoupon.hasECouponUsingMinPrice == true && shippingCoupon.isAchieveUsingMinPrice == false -> {
                ShippingCouponStatus.NotAchieveMinPrice
            }
            // The piece threshold is tested last, so a coupon that fails both the minimum price
            // and the piece count reports NotAchieveMinPrice.
            shippingCoupon.isAchievePieceThreshold == false -> {
                ShippingCouponStatus.NotAchieveMinPiece
            }
            else -> {
                ShippingCouponStatus.Usable
            }
        }
    }

    /** 是否有可用折價券/禮物券/運費券 */
    fun hasUsableCoupon(shoppingCartData: ShoppingCartData?): Boolean {
        val hasPromoCodeCoupon = shoppingCartData.isPromoCodeMatchedButNotECoupon()
        val hasSelectedECoupon = (shoppingCartData?.selectedECouponSlaveId ?: 0L) != 0L
        // An e-coupon counts only when at least one is usable and the selected id is 0 or null.
        val hasUsableECoupon = shoppingCartData?.eCouponCouponDetailList?.any {
            getECouponStatus(hasPromoCodeCoupon, it) == ECouponStatus.Usable
        } == true && !hasSelectedECoupon
        // True when the usable count differs from the selected count. For example, 3 usable and 1
        // selected gives true, while 2 and 2 gives false. A null list gives false.
        val hasUsableGiftCoupon = shoppingCartData?.giftECouponCouponDetailList?.let { giftCouponList ->
            giftCouponList.count {
                getGiftCouponStatus(it) == GiftCouponStatus.Usable
            } != giftCouponList.count {
                it.isSelected == true
            }
        } == true
        val hasSelectedShippingCoupon = (shoppingCartData?.selectedShippingECouponSlaveId ?: 0L) != 0L
        val hasUsableShippingCoupon =
            shoppingCartData?.shippingCouponDetailList?.any { getShippingCouponStatus(it) == ShippingCouponStatus.Usable } == true &&
                    !hasSelectedShippingCoupon
        return hasUsableECoupon || hasUsableGiftCoupon || hasUsableShippingCoupon
    }

    enum class ECouponStatus {
        Usable,
        PromoCodeFirst,
        PromotionFirst,
        NotMeetRange,
        NotAchieveMinPrice
    }

    enum class GiftCouponStatus {
        Usable,
        NoStock,
        NotAchieveMinPrice,
    }

    enum class ShippingCouponStatus {
        Usable,
        NotMatchShippingProfile,
        NotMeetRange,
        NotAchieveMinPrice,
        NotAchieveMinPiece,
    }
}
