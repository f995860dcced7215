package com.torlanix.data.model.promotion.v3

/**
 * The kinds of promotion-engine promotions (the server's PromotionConditionTypeDef /
 * PromotionEngineType): discounts by amount or pieces, those that also give free gifts, gifts by
 * amount, point rewards and promo-code (KOL / MGO) discounts.
 */
enum class PromotionEngineTypeEnum {
    DiscountReachGroupsPiece,
    DiscountReachPieceWithFreeGift,
    DiscountReachPriceWithFreeGift,
    FreeGiftReachPriceWithAmount,
    MultiBuyLowestPriceFree,
    PromoCodeKOLReachPriceAmount,
    PromoCodeKOLReachPriceRate,
    PromoCodeMGOReachPriceAmount,
    PromoCodeMGOReachPriceRate,
    RewardReachPriceWithPoint,
    RewardReachPriceWithRatePoint,
    ;

    companion object {
        /** Matches the type name ignoring case; null or an unknown type gives null. */
        @JvmStatic
        fun from(value: String?): PromotionEngineTypeEnum? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) }

        /** Whether the promotion gives free gifts (chosen in the gift selector). */
        @JvmStatic
        fun isPromotionEnginFreeGift(type: PromotionEngineTypeEnum?): Boolean =
            type == DiscountReachPieceWithFreeGift ||
                type == DiscountReachPriceWithFreeGift ||
                type == FreeGiftReachPriceWithAmount
    }
}
