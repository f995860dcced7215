/*
 * Converts the cart's promo-code result and its e-coupon, gift-coupon and shipping-coupon detail
 * lists into CouponSelectorWrapper rows for the coupon selector list. All display text comes from
 * one CouponSelectorTextUtils built on the same Context, so strings are resolved when parsing
 * happens. Each parse method turns a null input list into an empty list. Callers can then split
 * the parsed rows with the filter methods, which check whether unusableHint is empty.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data

import android.content.Context

import com.torlanix.base.modulecontract.coupon.CouponDispatchType
import com.torlanix.data.model.ecoupon.ECouponCalculateTypeDef
import com.torlanix.data.model.ecoupon.ECouponCouponDetail
import com.torlanix.data.model.ecoupon.GiftECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResult
import com.torlanix.data.model.shoppingcart.promotion.promocode.TargetType
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper.ECoupon
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper.GiftCoupon
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper.PromoCode
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper.ShippingCoupon

import java.math.BigDecimal

class CouponWrapperParser(private val context: Context) {
    /**
     * Shared by every parse method, so title, tag, rule and hint strings for all coupon kinds come
     * from one helper.
     */
    private val textUtils = CouponSelectorTextUtils(context)

    /**
     * Returns at most one entry. A null result, or an isMatched that is false or null, gives an
     * empty list.
     */
    fun buildPromoCodeList(promoCodeInfo: ShoppingCartPromoCodeCalculateResult?): List<CouponSelectorWrapper.PromoCode> {
        val promoCodeList = ArrayList<CouponSelectorWrapper.PromoCode>()

        if (promoCodeInfo?.isMatched == true) {
            // The raw engine type and target type are converted with from(...) so the text helper
            // can choose the promo-code wording.
            val promoCodeTypeEnum = PromotionEngineTypeEnum.from(promoCodeInfo.promotionEngineType)
            val targetType = TargetType.from(promoCodeInfo.targetType)
            val promoCodeText = textUtils.getPromoCodeText(targetType, promoCodeTypeEnum, promoCodeInfo)

            // A null promoCode becomes an empty string, so the row always has a non-null code.
            val promoCode = PromoCode(promoCodeInfo.promoCode ?: "", promoCodeText)
            promoCodeList.add(promoCode)
        }
        return promoCodeList
    }

    /**
     * Keeps rows whose unusableHint is non-empty. The matching WithoutCode filter keeps exactly
     * the rest, so running both splits a list into two parts with no overlap.
     */
    fun filterECouponsWithCode(couponSelectorWrappers: List<ECoupon>) =
        couponSelectorWrappers.filter { it.unusableHint.isNotEmpty() }

    fun filterGiftCouponsWithCode(couponSelectorWrappers: List<GiftCoupon>) =
        couponSelectorWrappers.filter { it.unusableHint.isNotEmpty() }

    fun filterShippingCouponsWithCode(couponSelectorWrappers: List<ShippingCoupon>) =
        couponSelectorWrappers.filter { it.unusableHint.isNotEmpty() }

    /**
     * Complement of filterECouponsWithCode: keeps only rows with an empty unusableHint.
     */
    fun filterECouponsWithoutCode(couponSelectorWrappers: List<ECoupon>) =
        couponSelectorWrappers.filter { it.unusableHint.isEmpty() }

    fun filterGiftCouponsWithoutCode(couponSelectorWrappers: List<GiftCoupon>) =
        couponSelectorWrappers.filter { it.unusableHint.isEmpty() }

    fun filterShippingCouponsWithoutCode(couponSelectorWrappers: List<ShippingCoupon>) =
        couponSelectorWrappers.filter { it.unusableHint.isEmpty() }

    /**
     * Drops coupons whose IsOnline is false before mapping. Every remaining coupon gets the same
     * isExcludedByPromoCode flag passed into its hint.
     */
    fun parseECoupons(
        couponList: List<ECouponCouponDetail>?,
        selectedCouponSlaveId: Long?,
        isExcludedByPromoCode: Boolean
    ): List<ECoupon> {
        return couponList?.filter { it.IsOnline }?.map { it ->
            ECoupon(
                couponCode = it.ECouponId,
                id = it.Id,
                title = textUtils.buildCouponAmountText(it),
                tag = textUtils.getTagText(it.IsOffline),
                validityPeriod = it.TicketDisplayText,
                rules = textUtils.buildRuleText(
                    isSelfChoose = it.calculateTypeDef == ECouponCalculateTypeDef.ECoupon,
                    isApplicableForSomeProducts = it.IsApplicableForSomeProducts,
                    hasUsingMinPrice = it.HasECouponUsingMinPrice,
                    usingMinPrice = it.ECouponUsingMinPrice
                ),
                expireTime = it.UsingEndDateTime?.timeLong ?: 0L,
                unusableHint = textUtils.getUnusableHint(isExcludedByPromoCode, it),
                selected = selectedCouponSlaveId == it.Id
            )
        } ?: emptyList()
    }

    fun parseGiftCoupons(
        couponList: List<GiftECouponDetail>?
    ): List<GiftCoupon> {
        // isOnline must be exactly true, so a null value drops the coupon. Null numeric and text
        // fields fall back to 0, false, BigDecimal.ZERO or "", and a null isOffline counts as
        // offline for the tag.
        return couponList?.filter { it.isOnline == true }?.map {
            GiftCoupon(
                couponCode = it.eCouponId ?: 0,
                id = it.id ?: 0,
                title = context.getString(R.string.shoppingcart_coupon_selector_gift_coupon_card_title),
                tag = textUtils.getTagText(it.isOffline ?: true),
                validityPeriod = it.ticketDisplayText ?: "",
                rules = textUtils.getGiftThresholdText(
                    hasUsingMinPrice = it.hasECouponUsingMinPrice ?: false,
                    usingMinPrice = it.eCouponUsingMinPrice ?: BigDecimal.ZERO
                ),
                expireTime = it.usingEndDateTime?.timeLong ?: 0L,
                source = CouponDispatchType.from(it.eCouponTypeDef),
                unusableHint = textUtils.getGiftUnusableHint(it),
                selected = it.isSelected ?: false
            )
        } ?: emptyList()
    }

    fun parseShippingCoupons(
        selectedCouponSlaveId: Long?,
        shippingCouponList: List<ShippingCouponDetail>?
    ): List<ShippingCoupon> {
        // No online filter is applied, so every shipping detail becomes a row. couponCode is taken
        // from id, while id and the selection match use slaveId.
        return shippingCouponList?.map {
            ShippingCoupon(
                couponCode = it.id ?: 0,
                id = it.slaveId ?: 0,
                title = textUtils.getShippingDiscountText(it),
                tag = textUtils.getTagText(it.isOffline ?: true),
                validityPeriod = it.ticketDisplayText ?: "",
                rules = textUtils.getShippingRuleText(it),
                expireTime = it.usingEndDateTime?.timeLong ?: 0L,
                unusableHint = textUtils.getShippingUnusableHint(it),
                selected = selectedCouponSlaveId == it.slaveId
            )
        } ?: emptyList()
    }
}
