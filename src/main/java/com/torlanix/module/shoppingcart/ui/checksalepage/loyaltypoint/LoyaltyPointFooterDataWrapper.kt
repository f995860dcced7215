/*
 * Flattens a possibly null LoyaltyPoint into the values a loyalty-point footer needs, replacing
 * each missing field with zero, false or an empty string. Discount, used-point and checkout
 * amounts pass through abs(), so they are never negative; the balance and conversion ratio are
 * copied as given.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import com.torlanix.data.model.shoppingcart.v4.LoyaltyPoint
import java.math.BigDecimal

/**
 * Only editableDiscountPrice and editablePointsToBeUsed can be reassigned after construction; they
 * start from the checkout values.
 */
data class LoyaltyPointFooterDataWrapper(
    val displayType: LoyaltyPointFooterLayoutType,
    val convertRatioPoint: BigDecimal,
    val convertRatioDollar: BigDecimal,
    val isUsing: Boolean,
    val maxDiscountPrice: BigDecimal,
    val totalPoints: BigDecimal,
    val usedPoints: BigDecimal,
    val promptDescription: String,
    val ruleDescription: String,
    val customDescription: String,
    var editableDiscountPrice: BigDecimal,
    var editablePointsToBeUsed: BigDecimal
) {
    companion object {
        /**
         * A null input gives displayType Hide, because the empty string fails the enum lookup,
         * with every amount zero and isUsing false; a discountPrice of -50 becomes a
         * maxDiscountPrice of 50.
         */
        fun from(loyaltyPoint: LoyaltyPoint?): LoyaltyPointFooterDataWrapper {
            return LoyaltyPointFooterDataWrapper(
                displayType = LoyaltyPointFooterLayoutType.from(loyaltyPoint?.displayType ?: ""),
                convertRatioPoint = loyaltyPoint?.loyaltyPointConvertRatio?.points ?: BigDecimal.ZERO,
                convertRatioDollar = loyaltyPoint?.loyaltyPointConvertRatio?.dollars ?: BigDecimal.ZERO,
                isUsing = loyaltyPoint?.isUsing ?: false,
                maxDiscountPrice = (loyaltyPoint?.discountPrice ?: BigDecimal.ZERO).abs(),
                totalPoints = loyaltyPoint?.totalBalancePoint ?: BigDecimal.ZERO,
                usedPoints = (loyaltyPoint?.totalPointsPay?.totalPoints ?: BigDecimal.ZERO).abs(),
                promptDescription = loyaltyPoint?.prompt ?: "",
                ruleDescription = loyaltyPoint?.ruleDescription ?: "",
                customDescription = loyaltyPoint?.description ?: "",
                editableDiscountPrice = (loyaltyPoint?.checkoutDiscountPrice ?: BigDecimal.ZERO).abs(),
                editablePointsToBeUsed = (loyaltyPoint?.checkoutPoints ?: BigDecimal.ZERO).abs()
            )
        }
    }
}
