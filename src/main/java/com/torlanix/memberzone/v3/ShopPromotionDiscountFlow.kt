/*
 * Looks up the promotion list repository through ModuleProvider each time the flow is collected,
 * then emits the single fetch result.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.data.model.promotion.discount.SourcePage
import kotlinx.coroutines.flow.flow

/**
 * Emits the shop's promotion discounts for the VIP member page.
 */
internal fun shopPromotionDiscountListFlow(
    shopId: String,
    sourceId: String,
    cartId: String,
    num: Int?,
) = flow {
    val repository = ModuleProvider.getPromotionApplication().getPromotionListRepo()
    // A null num is passed through unchanged, and SourcePage.VipMember fixes the requesting page.
    val result = repository.fetchPromotionDiscount(
        shopId,
        sourceId,
        cartId,
        num,
        SourcePage.VipMember
    )
    emit(result)
}
