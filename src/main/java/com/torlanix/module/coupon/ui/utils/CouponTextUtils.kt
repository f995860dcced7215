/*
 * Turns coupon data into display text. It reads fields from either a Coupon or an ECouponDetail
 * and passes them to shared formatters, so both sources render the same threshold wording.
 * Shipping-coupon text switches on the ShippingCouponDiscountType parsed from discountTypeDef. The
 * one-line wording methods at the end just forward to or combine these builders. The only state is
 * the Context, used to resolve string resources.
 */
package com.torlanix.module.coupon.ui.utils

import android.content.Context
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon
import java.math.BigDecimal

class CouponTextUtils(val context: Context) {
    /**
     * Returns the coupon's own description when non-empty, else the member-level hint when
     * isValidPeriod is true, else null; a null coupon gives null.
     */
    fun getDescription(coupon: Coupon?): String? {
        return if (!coupon?.description.isNullOrEmpty()) {
            coupon?.description
        } else if (coupon?.isValidPeriod == true) {
            context.getString(R.string.coupon_rule_member_level_hint)
        } else {
            null
        }
    }

    /**
     * Picks one rule line by priority: the minimum-spend flag wins, then a positive piece
     * threshold, else the generic text. For example, the flag false with pieceThreshold 3 gives
     * the piece string with "3", while pieceThreshold 0 or null falls through to the generic line.
     */
    fun formatCostAndUseText(
        isHasECouponUsingMinPrice: Boolean,
        isApplicableForSomeProducts: Boolean,
        pieceThreshold: Int?,
        isShippingCoupon: Boolean,
        eCouponUsingMinPrice: BigDecimal?
    ): String {
        return when {
            // A set flag with a null price still shows a threshold, formatted from zero.
            isHasECouponUsingMinPrice ->
                context.getString(
                    R.string.coupon_rule_price_threshold_unassigned_v4_price,
                    PriceFormatHelper.parse(eCouponUsingMinPrice ?: BigDecimal.ZERO).format().toString()
                )
            (pieceThreshold ?: 0) > 0 ->
                context.getString(
                    R.string.coupon_rule_price_threshold_unassigned_v4_piece,
                    pieceThreshold?.toString() ?: ""
                )
            else -> context.getString(R.string.coupon_list_item_cost_and_use)
        }
    }

    /** 成本與使用須知 */
    fun getCostAndUseText(coupon: Coupon?): String {
        // A null coupon makes every flag false and the threshold null, so the generic text is
        // returned.
        return formatCostAndUseText(
            isHasECouponUsingMinPrice = coupon?.isEnabled == true,
            isApplicableForSomeProducts = coupon?.isApplicableForSomeProducts == true,
            pieceThreshold = coupon?.pieceThreshold,
            isShippingCoupon = coupon?.isShippingECoupon == true,
            eCouponUsingMinPrice = coupon?.ECouponUsingMinPrice
        )
    }

    /** 成本與使用須知 */
    fun getECouponCostAndUseText(detail: ECouponDetail): String {
        // Uses the same formatter as getCostAndUseText, fed from the detail model, with the
        // shipping flag derived from discountTypeDef by ECouponUtils.
        return formatCostAndUseText(
            isHasECouponUsingMinPrice = detail.HasECouponUsingMinPrice,
            isApplicableForSomeProducts = detail.isApplicableForSomeProducts,
            pieceThreshold = detail.pieceThreshold,
            isShippingCoupon = ECouponUtils.isShippingCouponType(detail.discountTypeDef),
            eCouponUsingMinPrice = detail.ECouponUsingMinPrice
        )
    }

    /** 折扣內容 */
    fun getECouponDiscountText(coupon: Coupon): String {
        // Delegates to ECouponUtils; getPriceWording returns this same text.
        return ECouponUtils.getDiscountText(context, coupon)
    }

    fun formatMinPriceThreshold(
        isHasECouponUsingMinPrice: Boolean,
        eCouponUsingMinPrice: BigDecimal?
    ): String {
        // Returns an empty string when the flag is false so that callers can drop the row;
        // otherwise the formatted price, zero when null, fills the template.
        return if (isHasECouponUsingMinPrice) {
            String.format(
                context.getString(R.string.coupon_rule_price_threshold_unassigned),
                PriceFormatHelper.parse(eCouponUsingMinPrice ?: BigDecimal.ZERO).format()
                    .toString()
            )
        } else {
            ""
        }
    }

    /** 消費滿額門檻 */
    fun getMinPriceThresholdText(coupon: Coupon?): String {
        // A null coupon yields the empty string.
        return formatMinPriceThreshold(
            isHasECouponUsingMinPrice = coupon?.isEnabled == true,
            eCouponUsingMinPrice = coupon?.ECouponUsingMinPrice
        )
    }

    /** 消費滿額門檻 */
    fun getDetailMinPriceText(detail: ECouponDetail): String {
        return formatMinPriceThreshold(
            isHasECouponUsingMinPrice = detail.HasECouponUsingMinPrice,
            eCouponUsingMinPrice = detail.ECouponUsingMinPrice
        )
    }

    /** 運費券折扣上限 */
    fun getMaxDiscountLimitText(coupon: Coupon?): String {
        // A missing cap counts as zero, which the check below treats as no cap.
        val couponDiscountLimit = coupon?.eCouponMaxDiscountLimit ?: BigDecimal.ZERO
        // Only percent-off shipping coupons with a positive cap get text; for example, a cap of 0
        // or a FreeShippingByPrice coupon gives an empty string.
        return if (
            ShippingCouponDiscountType.from(coupon?.discountTypeDef) == ShippingCouponDiscountType.FreeShippingByPercent &&
            couponDiscountLimit > BigDecimal.ZERO
        ) {
            context.getString(
                R.string.coupon_shipping_coupon_upper_bound_limit,
                PriceFormatHelper.parse(couponDiscountLimit).format().toString()
            )
        } else {
            ""
        }
    }

    /** 運費券折扣內容 */
    fun getShippingDiscountText(shippingCoupon: Coupon?): String {
        // Produces one line per shipping discount kind; any other type gives an empty string,
        // which freeShippingConditionWording filters out.
        return when (ShippingCouponDiscountType.from(shippingCoupon?.discountTypeDef)) {
            ShippingCouponDiscountType.FreeShippingByPrice ->
                context.getString(
                    R.string.coupon_shipping_coupon_discount_amount,
                    PriceFormatHelper.parse(shippingCoupon?.discountPrice).format().toString()
                )
            // A null percent is formatted as 0.0.
            ShippingCouponDiscountType.FreeShippingByPercent ->
                context.getString(
                    R.string.coupon_shipping_coupon_discount_percent,
                    ECouponUtils.formatDiscountPercent(context, shippingCoupon?.discountPercent ?: 0.0)
                )
            ShippingCouponDiscountType.FreeShipping ->
                context.getString(R.string.coupon_shipping_coupon_discount_free)
            else -> ""
        }
    }

    /** 折扣內容 (the ticket's price wording) */
    fun getPriceWording(coupon: Coupon): String = getECouponDiscountText(coupon)

    /** 運費券折扣內容與上限 (a shipping coupon's discount, with its cap when it has one) */
    fun freeShippingConditionWording(coupon: Coupon): String =
        listOf(getShippingDiscountText(coupon), getMaxDiscountLimitText(coupon))
            .filter { it.isNotEmpty() }
            .joinToString(" ")

    /** 使用門檻 (the ticket's use condition) */
    fun useConditionWording(coupon: Coupon): String = getCostAndUseText(coupon)

    /** 消費滿額門檻 (a gift coupon's use condition: its minimum spend, if any) */
    fun eCouponUseConditionWording(coupon: Coupon): String = getMinPriceThresholdText(coupon)

    /** The server's count note on the coupon (ECouponCountWarningText), if any. */
    fun getRenriRixWording(coupon: Coupon): String? = coupon.descriptionPlaceholder?.takeIf { it.isNotEmpty() }

    /** 使用門檻 (a detail page's limitation row: the spend or piece threshold) */
    fun getLimitationText(coupon: Coupon): String = getCostAndUseText(coupon)

    /** 折扣上限 (the limitation row's second line: the discount cap, empty for none) */
    fun getExtraLimitationText(coupon: Coupon): String = getMaxDiscountLimitText(coupon)
}
