/*
 * Turns a nullable list of gift rules into display rows for a vertical step list, one row per rule
 * and in the same order. The gift id, the title and the image come from each rule, and the
 * promotion type decides which rule fields feed the id and the title. The step flags depend only
 * on a row's position and on the list size.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.R

data class PromotionDetailGiftItem(
    val giftId: String,
    val title: String,
    val rule: String,
    val imageUrl: String,
    val showMultipleImageShadow: Boolean,
    val showStepCircle: Boolean,
    val showUpStepLine: Boolean,
    val showDownStepLine: Boolean
) {
    companion object {
        fun from(
            context: Context,
            giftRules: List<PromotionEngineDetailGiftRule>?,
            promotionType: PromotionEngineTypeEnum?
        ): List<PromotionDetailGiftItem> {
            // A null list gives no rows, the same as an empty list.
            return if (giftRules == null) {
                emptyList()
            } else {
                giftRules.mapIndexed { index, detailGiftRule ->
                    val giftId = if (promotionType == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
                        detailGiftRule.collectionId ?: ""
                    } else {
                        detailGiftRule.promotionTag ?: ""
                    }
                    val showMulti = detailGiftRule.isMultiplePic ?: false
                    val rule = context.getString(R.string.promotion_detail_rules_gift_qty, detailGiftRule.qty.toString())
                    val imageUrl = detailGiftRule.picUrl ?: ""
                    val title = when(promotionType) {
                        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> context.getString(R.string.promotion_detail_rules_gift_reach_price, PriceFormatHelper.parse(detailGiftRule.reachPrice).format().toString())
                        PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> context.getString(R.string.promotion_detail_rules_gift_reach_piece, detailGiftRule.reachPiece.toString())
                        else -> ""
                    }
                    // With three rules, every row shows its circle. Row 0 hides its up line, row 2
                    // hides its down line, and row 1 shows both lines. A single rule hides the
                    // circle, and because index 0 is also lastIndex it hides both lines too.
                    val showStepLine = giftRules.size != 1
                    val showUpStepLine = index != 0
                    val showDownStepLine = index != giftRules.lastIndex
                    PromotionDetailGiftItem(giftId, title, rule, imageUrl, showMulti, showStepLine, showUpStepLine, showDownStepLine)
                }
            }
        }
    }
}
