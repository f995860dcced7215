package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.shoppingcart.promotion.CalculateTypeDefEnum

/** A gift promotion the cart does not meet yet (view type 36): its picture, what is missing and its title. */
data class NonMatchedGiftPromotionWrapper(
    val promotionId: Int,
    val promotionImage: String,
    val promotionDesc: String,
    val promotionTitle: String,
    val promotionEngineTypeEnum: PromotionEngineTypeEnum,
    val calculateType: CalculateTypeDefEnum,
) : IShoppingCartWrapper {
    override val viewType: Int = 36
}
