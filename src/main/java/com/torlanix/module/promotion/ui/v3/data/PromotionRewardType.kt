/*
 * Reduces a promotion engine type string to one of two reward kinds, point rewards or discounts.
 */
package com.torlanix.module.promotion.ui.v3.data

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

enum class PromotionRewardType {

    Discount,

    RewardPoint;

    companion object {
        @JvmStatic
        fun fromPromotionEngineType(promotionEngineType: String?): PromotionRewardType? {
            // If PromotionEngineTypeEnum.from gives null, the result is null. Only the two
            // reach-price point types map to RewardPoint, and every other recognised type maps to
            // Discount.
            return PromotionEngineTypeEnum.from(promotionEngineType)?.let {
                when (it) {
                    PromotionEngineTypeEnum.RewardReachPriceWithRatePoint,
                    PromotionEngineTypeEnum.RewardReachPriceWithPoint -> {
                        PromotionRewardType.RewardPoint
                    }

                    else -> {
                        PromotionRewardType.Discount
                    }
                }
            }
        }
    }
}
