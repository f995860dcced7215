package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import java.math.BigDecimal

/** One step of a gift promotion: its tag or collection, its threshold, whether the cart meets it and how many gifts it gives. */
data class GiftPromotionRule(
    @SerializedName("PromotionTag")
    val promotionTag: String? = null,
    @SerializedName("CollectionId")
    val collectionId: String? = null,
    @SerializedName("IsMatch")
    val isMatch: Boolean? = null,
    @SerializedName("CanSelectedQty")
    val canSelectedQty: Int? = null,
    @SerializedName("ReachPrice")
    val reachPrice: BigDecimal? = null,
    @SerializedName("ReachPiece")
    val reachPiece: Int? = null,
    /** whether one gift may be chosen more than once in the step (the gift selector) */
    @SerializedName("IsRepeatable")
    val isRepeatable: Boolean? = null,
)

/**
 * The step a gift promotion row shows: the highest step the cart meets, by the threshold its type
 * counts (pieces for reach-piece promotions, else the price); the first step when none is met.
 */
fun List<GiftPromotionRule>.getStepToShow(type: PromotionEngineTypeEnum?): GiftPromotionRule? {
    val steps = if (type == PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift) {
        sortedBy { it.reachPiece ?: 0 }
    } else {
        sortedBy { it.reachPrice ?: BigDecimal.ZERO }
    }
    return steps.lastOrNull { it.isMatch == true } ?: steps.firstOrNull()
}
