/*
 * Turns the cart's coupon selections into CouponUsageWrapper display rows, one build method per
 * discount kind: e-coupon, gift coupon, promo code and shipping coupon. Each method returns a list
 * holding zero or one row. Titles and texts come from string resources through the nullable
 * context, so a null context gives empty strings. Prices go through PriceFormatHelper, and
 * shipping text depends on the coupon's discount type. The methods share no state.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.data

import android.content.Context
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.ecoupon.GiftECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage.CouponUsageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage.UsageCouponType
import java.math.BigDecimal

class CouponBlockWrapperParser(
    val context: Context?
) {

    /**
     * A row is added only for a positive slave id; zero or negative ids give an empty list. The
     * discount is formatted as given.
     */
    fun buildECouponUsages(selectedECouponSlaveId: Long, eCouponDiscount: BigDecimal): List<CouponUsageWrapper> {
        val usages = mutableListOf<CouponUsageWrapper>()
        if (selectedECouponSlaveId > 0L) {
            usages.add(
                CouponUsageWrapper(
                    couponType = UsageCouponType.ECoupon,
                    title = context?.getString(R.string.shoppingcart_used_ecoupon).orEmpty(),
                    text = PriceFormatHelper.parse(eCouponDiscount).format().toString()
                )
            )
        }
        return usages
    }

    fun buildGiftCouponUsages(giftECouponCouponDetailList: List<GiftECouponDetail>): List<CouponUsageWrapper> {
        val usages = mutableListOf<CouponUsageWrapper>()
        // Only entries whose isSelected is exactly true are counted. For example, three coupons
        // with one selected give a row whose unit text is filled with "1".
        val usedCount = giftECouponCouponDetailList.filter { it.isSelected == true }.size
        if (usedCount > 0) {
            usages.add(
                CouponUsageWrapper(
                    couponType = UsageCouponType.ECoupon,
                    title = context?.getString(R.string.shoppingcart_used_gift_coupon).orEmpty(),
                    text = context?.getString(R.string.shoppingcart_used_gift_coupon_unit, usedCount.toString()).orEmpty()
                )
            )
        }
        return usages
    }

    fun buildPromoCodeUsages(promoCodeInfo: PromoCodeInfo?): List<CouponUsageWrapper> {
        val usages = mutableListOf<CouponUsageWrapper>()
        // isMatched must be exactly true, so a null flag gives no row. A missing promo code puts
        // an empty string in the title, and a missing discount shows as a formatted zero.
        if (promoCodeInfo != null && promoCodeInfo.isMatched == true) {
            usages.add(
                CouponUsageWrapper(
                    couponType = UsageCouponType.PromoCode,
                    title = context?.getString(R.string.shoppingcart_used_referral_code, promoCodeInfo.promoCode.orEmpty()).orEmpty(),
                    text = PriceFormatHelper.parse(promoCodeInfo.discountPrice ?: BigDecimal.ZERO).format().toString()
                )
            )
        }
        return usages
    }

    fun buildShippingCouponUsages(selectedShippingECouponSlaveId: Long, shippingCouponDetailList: List<ShippingCouponDetail>): List<CouponUsageWrapper> {
        val usages = mutableListOf<CouponUsageWrapper>()
        // Takes the first coupon whose slaveId equals the selected id. If none matches, the list
        // stays empty.
        val selectedShippingCoupon = shippingCouponDetailList.find { it.slaveId == selectedShippingECouponSlaveId }
        if (selectedShippingCoupon != null) {
            usages.add(
                CouponUsageWrapper(
                    couponType = UsageCouponType.ShippingCoupon,
                    title = context?.getString(R.string.shoppingcart_used_shipping_coupon).orEmpty(),
                    text = formatShippingCouponText(selectedShippingCoupon)
                )
            )
        }
        return usages
    }

    /**
     * Picks the text by discount type: a formatted price, a percent string from ECouponUtils with
     * a null percent read as 0.0, or a fixed free-shipping string. Any other type yields an empty
     * string.
     */
    fun formatShippingCouponText(shippingCoupon: ShippingCouponDetail): String {
        return when (ShippingCouponDiscountType.from(shippingCoupon.discountTypeDef)) {
            // Formatted as the other prices are.
            ShippingCouponDiscountType.FreeShippingByPrice -> PriceFormatHelper.parse(shippingCoupon.discountPrice).format().toString()
            ShippingCouponDiscountType.FreeShippingByPercent -> context?.getString(
                com.torlanix.R.string.shop_home_ecoupon_discount,
                ECouponUtils.formatDiscountPercent(context, shippingCoupon.discountPercent ?: 0.0)
            ).orEmpty()
            ShippingCouponDiscountType.FreeShipping -> context?.getString(R.string.shoppingcart_used_shipping_coupon_free_shipping).orEmpty()
            else -> ""
        }
    }
}
