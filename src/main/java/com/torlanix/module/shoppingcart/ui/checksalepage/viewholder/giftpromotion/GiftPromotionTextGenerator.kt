/*
 * Builds the localized strings for the gift selector's tab title, title and not-reached message
 * from a promotion type and its threshold. All three methods use the same `when` on the type. The
 * reach-price type fills the string's placeholder with reachPrice after formatting it through
 * PriceFormatHelper. The reach-piece type fills it with reachPiece as plain digits, and the other
 * threshold argument is ignored. The only state is the Context used for getString, so the methods
 * can be called in any order.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion

import android.content.Context
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.shoppingcart.R
import java.math.BigDecimal

class GiftPromotionTextGenerator(private val context: Context) {
    fun tabTitle(
        promotionType: PromotionEngineTypeEnum?,
        reachPrice: BigDecimal,
        reachPiece: Int
    ): String = when (promotionType) {
        // The price threshold goes through PriceFormatHelper.parse(...).format() before it is
        // inserted, so the amount shown follows that helper's formatting rather than
        // BigDecimal.toString().
        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> context.getString(
            R.string.shopping_cart_promotion_gift_selector_tab_title_reach_price,
            PriceFormatHelper.parse(reachPrice).format().toString()
        )
        // With reachPiece 3, the placeholder receives "3". A null type or any other type falls
        // through to the else branch and returns an empty string, not an error.
        PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> context.getString(
            R.string.shopping_cart_promotion_gift_selector_tab_title_reach_piece,
            reachPiece.toString()
        )
        else -> ""
    }

    fun title(
        promotionType: PromotionEngineTypeEnum?,
        reachPrice: BigDecimal,
        reachPiece: Int
    ): String = when (promotionType) {
        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> context.getString(
            R.string.shopping_cart_promotion_gift_selector_title_reach_price,
            PriceFormatHelper.parse(reachPrice).format().toString()
        )
        PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> context.getString(
            R.string.shopping_cart_promotion_gift_selector_title_reach_piece,
            reachPiece.toString()
        )
        else -> ""
    }

    fun notReachText(
        promotionType: PromotionEngineTypeEnum?,
        reachPrice: BigDecimal,
        reachPiece: Int
    ): String = when (promotionType) {
        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> context.getString(
            R.string.shopping_cart_promotion_gift_selector_not_reach_price,
            PriceFormatHelper.parse(reachPrice).format().toString()
        )
        PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> context.getString(
            R.string.shopping_cart_promotion_gift_selector_not_reach_piece,
            reachPiece.toString()
        )
        else -> ""
    }
}
