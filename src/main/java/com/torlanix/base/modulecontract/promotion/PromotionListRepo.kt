/*
 * Declares a suspending fetch of promotion discounts for a sort order, type, source, optional
 * member card and source page; the result may be null.
 */
package com.torlanix.base.modulecontract.promotion

import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.SourcePage

interface PromotionListRepo {
    suspend fun fetchPromotionDiscount(
        orderBy: String?,
        typeDef: String?,
        source: String?,
        crmShopMemberCardId: Int?,
        sourcePage: SourcePage
    ): PromotionDiscount?
}
