/*
 * Copies a member tier out of the generated sale-page extra query type into a plain data class.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

/**
 * A member tier that a promotion is limited to.
 */
data class PromotionTargetMemberTierList(
    val promotionTargetMemberTierId: Int?,
    val crmShopMemberCardName: String?,
    val isPromotionEngine: Boolean?,
) {
    /**
     * Copies each field unchanged, nulls included.
     */
    constructor(tier: Android_salePage_extraQuery.PromotionTargetMemberTierList) : this(
        promotionTargetMemberTierId = tier.promotionTargetMemberTierId,
        crmShopMemberCardName = tier.crmShopMemberCardName,
        isPromotionEngine = tier.isPromotionEngine,
    )
}
