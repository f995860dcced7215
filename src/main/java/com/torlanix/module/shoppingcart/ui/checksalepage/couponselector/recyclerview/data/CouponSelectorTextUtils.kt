/*
 * Turns e-coupon, gift coupon, shipping coupon and promo code data into the localized strings that
 * the coupon selector list shows, and every template comes from the Context's string resources.
 * Prices go through PriceFormatHelper.parse(...).format() and percentages go through
 * ECouponUtils.formatDiscountPercent before they are put into a template. Each unusable-hint
 * method asks a new CouponUsabilityChecker for a status and maps that status to one message, and
 * it returns an empty string when no message applies. The only state kept is the Context, so the
 * methods can be called in any order and do not depend on each other.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data

import android.content.Context
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.ecoupon.ECouponCouponDetail
import com.torlanix.data.model.ecoupon.GiftECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResult
import com.torlanix.data.model.shoppingcart.promotion.promocode.TargetType
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.data.CouponUsabilityChecker
import java.math.BigDecimal

/**
 * Needs a Context that can resolve this module's string resources, since each method reads its
 * templates through context.getString.
 */
class CouponSelectorTextUtils(private val context: Context) {

    /**
     * Two flags pick one of four templates: whether a price threshold exists, and whether only
     * some products qualify. usingMinPrice is read only when hasUsingMinPrice is true. Example:
     * hasUsingMinPrice=true, isApplicableForSomeProducts=false and usingMinPrice=500 give the
     * unassigned-threshold template filled with the formatted 500.
     */
    fun buildRuleText(
        isSelfChoose: Boolean,
        isApplicableForSomeProducts: Boolean,
        hasUsingMinPrice: Boolean,
        usingMinPrice: BigDecimal
    ): String {
        val ruleText = if (hasUsingMinPrice) {
            val formattedPrice = PriceFormatHelper.parse(usingMinPrice).format().toString()
            if (isApplicableForSomeProducts) {
                context.getString(
                    R.string.shoppingcart_coupon_selector_rule_assigned_threshold,
                    formattedPrice
                )
            } else {
                context.getString(
                    R.string.shoppingcart_coupon_selector_rule_unassigned_threshold,
                    formattedPrice
                )
            }
        } else {
            if (isApplicableForSomeProducts) {
                context.getString(R.string.shoppingcart_coupon_selector_rule_assigned_no_threshold)
            } else {
                context.getString(R.string.shoppingcart_coupon_selector_rule_unassigned_no_threshold)
            }
        }
        // The self-choose note is added after the rule inside full-width parentheses, so the
        // caller gets one combined string instead of two.
        return if (isSelfChoose) {
            "$ruleText（${context.getString(R.string.shoppingcart_coupon_selector_rule_self_choose)}）"
        } else {
            ruleText
        }
    }

    /**
     * The discount text always comes first, and the upper-bound suffix follows it only when the
     * coupon's max discount limit is strictly positive. Example: a limit of 0 returns just the
     * discount text.
     */
    fun buildCouponAmountText(coupon: ECouponCouponDetail): String {
        val amountText = StringBuilder()
        val maxPriceText = if (coupon.eCouponMaxDiscountLimit > BigDecimal.ZERO) {
            context.getString(
                R.string.shoppingcart_coupon_selector_upper_bound_limit,
                ECouponUtils.getMaxDiscountText(context, coupon)
            )
        } else {
            ""
        }
        amountText.append(ECouponUtils.getDiscountText(context, coupon))
            .append(maxPriceText)
        return amountText.toString()
    }

    /**
     * The checker's status picks the message, and isExcludedByPromoCode is only passed through to
     * it. Any status not listed here, usable included, gives an empty string.
     */
    fun getUnusableHint(isExcludedByPromoCode: Boolean, coupon: ECouponCouponDetail): String {
        return when (CouponUsabilityChecker().getECouponStatus(isExcludedByPromoCode, coupon)) {
            CouponUsabilityChecker.ECouponStatus.PromoCodeFirst -> {
                context.getString(R.string.shoppingcart_coupon_selector_unusable_hint_referral_code)
            }
            CouponUsabilityChecker.ECouponStatus.NotMeetRange -> {
                context.getString(R.string.shoppingcart_coupon_selector_unusable_hint_unmapping)
            }
            CouponUsabilityChecker.ECouponStatus.NotAchieveMinPrice -> {
                // A missing balance falls back to zero, so the threshold hint is still built and
                // shows a formatted zero.
                context.getString(
                    R.string.shoppingcart_coupon_selector_unusable_hint_threshold,
                    PriceFormatHelper
                        .parse(coupon.ECouponMinPriceBalance ?: BigDecimal.ZERO)
                        .format()
                        .toString()
                )
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Unlike buildRuleText, this method has no no-threshold template: when hasUsingMinPrice is
     * false the result is empty, and usingMinPrice is never read.
     */
    fun getGiftThresholdText(hasUsingMinPrice: Boolean, usingMinPrice: BigDecimal): String {
        return if (hasUsingMinPrice) {
            context.getString(
                R.string.shoppingcart_coupon_selector_rule_gift_threshold,
                PriceFormatHelper.parse(usingMinPrice).format().toString()
            )
        } else {
            ""
        }
    }

    fun getGiftUnusableHint(coupon: GiftECouponDetail): String {
        // This when has no else branch, so it must cover every GiftCouponStatus value; a new
        // status would need a new branch here. The price-threshold case uses the same hint
        // template as e-coupons.
        return when (CouponUsabilityChecker().getGiftCouponStatus(coupon)) {
            CouponUsabilityChecker.GiftCouponStatus.NoStock -> {
                context.getString(R.string.shoppingcart_coupon_selector_unusable_gift_hint_no_stock)
            }
            CouponUsabilityChecker.GiftCouponStatus.NotAchieveMinPrice -> {
                context.getString(
                    R.string.shoppingcart_coupon_selector_unusable_hint_threshold,
                    PriceFormatHelper
                        .parse(coupon.eCouponMinPriceBalance ?: BigDecimal.ZERO)
                        .format()
                        .toString()
                )
            }
            CouponUsabilityChecker.GiftCouponStatus.Usable -> {
                ""
            }
        }
    }

    /**
     * Sale-page wording is used when targetType is SalePage or when the promo code has
     * isExcludeTargetType set, whatever targetType is. Otherwise shop-wide wording is used only
     * for Shop. Amount types format ruleDiscount as a price, and rate types format it as a
     * percent. Example: Shop with isExcludeTargetType=false and PromoCodeKOLReachPriceRate gives
     * the all-percent template.
     */
    fun getPromoCodeText(
        targetType: TargetType?,
        promotionType: PromotionEngineTypeEnum?,
        promoCodeInfo: ShoppingCartPromoCodeCalculateResult
    ): String {
        return if (targetType == TargetType.SalePage || promoCodeInfo.isExcludeTargetType) {
            when (promotionType) {
                PromotionEngineTypeEnum.PromoCodeMGOReachPriceAmount,
                PromotionEngineTypeEnum.PromoCodeKOLReachPriceAmount -> {
                    context.getString(
                        R.string.shoppingcart_coupon_selector_referral_code_salepage_amount,
                        PriceFormatHelper
                            .parse(promoCodeInfo.ruleDiscount)
                            .format()
                            .toString()
                    )
                }
                PromotionEngineTypeEnum.PromoCodeMGOReachPriceRate,
                PromotionEngineTypeEnum.PromoCodeKOLReachPriceRate -> {
                    // A null ruleDiscount becomes 0.0 before the percent is formatted.
                    context.getString(
                        R.string.shoppingcart_coupon_selector_referral_code_salepage_percent,
                        ECouponUtils.formatDiscountPercent(context, promoCodeInfo.ruleDiscount?.toDouble() ?: 0.0)
                    )
                }
                else -> {
                    ""
                }
            }
        } else {
            // This branch runs only when the sale-page condition failed. A null targetType, or any
            // target other than Shop, ends in an empty string.
            if (targetType == TargetType.Shop) {
                when (promotionType) {
                    PromotionEngineTypeEnum.PromoCodeMGOReachPriceAmount,
                    PromotionEngineTypeEnum.PromoCodeKOLReachPriceAmount -> {
                        context.getString(
                            R.string.shoppingcart_coupon_selector_referral_code_all_amount,
                            PriceFormatHelper
                                .parse(promoCodeInfo.ruleDiscount)
                                .format()
                                .toString()
                        )
                    }
                    PromotionEngineTypeEnum.PromoCodeMGOReachPriceRate,
                    PromotionEngineTypeEnum.PromoCodeKOLReachPriceRate -> {
                        context.getString(
                            R.string.shoppingcart_coupon_selector_referral_code_all_percent,
                            ECouponUtils.formatDiscountPercent(context, promoCodeInfo.ruleDiscount?.toDouble() ?: 0.0)
                        )
                    }
                    else -> ""
                }
            } else {
                ""
            }
        }
    }

    /**
     * The price threshold comes before the piece threshold: the piece count is used only when the
     * price flag is not true and pieceThreshold is positive. Null Boolean flags count as false
     * because of the == true checks. Example: hasECouponUsingMinPrice=null, pieceThreshold=3 and
     * isApplicableForSomeProducts=true give the assigned piece-threshold template with "3".
     */
    fun getShippingRuleText(shippingCoupon: ShippingCouponDetail): String {
        val ruleText = if (shippingCoupon.hasECouponUsingMinPrice == true) {
            val formattedPrice = PriceFormatHelper
                .parse(shippingCoupon.eCouponUsingMinPrice ?: BigDecimal.ZERO).format().toString()
            if (shippingCoupon.isApplicableForSomeProducts == true) {
                context.getString(
                    R.string.shoppingcart_coupon_selector_rule_assigned_threshold,
                    formattedPrice
                )
            } else {
                context.getString(
                    R.string.shoppingcart_coupon_selector_rule_unassigned_threshold,
                    formattedPrice
                )
            }
        } else {
            // A pieceThreshold that is null, zero or negative falls through to the no-threshold
            // templates.
            if ((shippingCoupon.pieceThreshold ?: 0) > 0) {
                val threshold = shippingCoupon.pieceThreshold?.toString() ?: ""
                if (shippingCoupon.isApplicableForSomeProducts == true) {
                    context.getString(
                        R.string.shoppingcart_coupon_selector_rule_assigned_piece_threshold,
                        threshold
                    )
                } else {
                    context.getString(
                        R.string.shoppingcart_coupon_selector_rule_unassigned_piece_threshold,
                        threshold
                    )
                }
            } else {
                if (shippingCoupon.isApplicableForSomeProducts == true) {
                    context.getString(R.string.shoppingcart_coupon_selector_rule_assigned_no_threshold)
                } else {
                    context.getString(R.string.shoppingcart_coupon_selector_rule_unassigned_no_threshold)
                }
            }
        }

        return ruleText
    }

    fun getShippingDiscountText(shippingCoupon: ShippingCouponDetail): String {
        // discountTypeDef is mapped through ShippingCouponDiscountType.from, and any type not
        // matched below returns an empty string.
        return when (ShippingCouponDiscountType.from(shippingCoupon.discountTypeDef)) {
            ShippingCouponDiscountType.FreeShipping -> {
                context.getString(R.string.shoppingcart_used_shipping_coupon_free_shipping)
            }
            ShippingCouponDiscountType.FreeShippingByPrice -> {
                context.getString(
                    R.string.shoppingcart_used_shipping_coupon_amount,
                    PriceFormatHelper.parse(shippingCoupon.discountPrice).format().toString()
                )
            }
            ShippingCouponDiscountType.FreeShippingByPercent -> {
                // A null limit counts as zero, and only a strictly positive limit adds the
                // upper-bound suffix after the percent text.
                val maxPriceText = (shippingCoupon.eCouponMaxDiscountLimit ?: BigDecimal.ZERO).let {
                    if (it > BigDecimal.ZERO) {
                        val price = PriceFormatHelper.parse(it).format().toString()
                        context.getString(R.string.shoppingcart_coupon_selector_upper_bound_limit, price)
                    } else {
                        ""
                    }
                }
                context.getString(
                    R.string.shoppingcart_used_shipping_coupon_percent,
                    ECouponUtils.formatDiscountPercent(context, shippingCoupon.discountPercent ?: 0.0)
                ) + maxPriceText
            }
            else -> ""
        }
    }

    fun getShippingUnusableHint(shippingCoupon: ShippingCouponDetail): String {
        // This when has no else branch, so every ShippingCouponStatus value needs a branch here.
        // Which status applies when several conditions fail is decided by the checker, not by this
        // method.
        return when (CouponUsabilityChecker().getShippingCouponStatus(shippingCoupon)) {
            CouponUsabilityChecker.ShippingCouponStatus.NotMeetRange -> {
                context.getString(R.string.shoppingcart_coupon_selector_unusable_hint_unmapping)
            }
            CouponUsabilityChecker.ShippingCouponStatus.NotMatchShippingProfile -> {
                context.getString(R.string.shoppingcart_coupon_selector_unusable_shipping_unacceptable)
            }
            CouponUsabilityChecker.ShippingCouponStatus.NotAchieveMinPiece -> {
                context.getString(
                    R.string.shoppingcart_coupon_selector_unusable_hint_piece_threshold,
                    shippingCoupon.pieceThresholdBalance?.toString() ?: ""
                )
            }
            CouponUsabilityChecker.ShippingCouponStatus.NotAchieveMinPrice -> {
                context.getString(
                    R.string.shoppingcart_coupon_selector_unusable_hint_threshold,
                    PriceFormatHelper
                        .parse(shippingCoupon.eCouponMinPriceBalance ?: BigDecimal.ZERO)
                        .format()
                        .toString()
                )
            }
            CouponUsabilityChecker.ShippingCouponStatus.Usable -> {
                ""
            }
        }
    }

    /**
     * isOffLine picks the offline tag over the online one, and neither choice returns an empty
     * string.
     */
    fun getTagText(isOffLine: Boolean): String {
        return if (isOffLine) {
            context.getString(R.string.shoppingcart_coupon_selector_tag_offline)
        } else {
            context.getString(R.string.shoppingcart_coupon_selector_tag_online)
        }
    }
}
