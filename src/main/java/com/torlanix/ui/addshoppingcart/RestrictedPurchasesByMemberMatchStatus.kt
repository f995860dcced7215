package com.torlanix.ui.addshoppingcart

import com.torlanix.product.data.PromotionInfo

/**
 * How a sale page's member-only purchase promotions apply to the current member (see
 * SalePagePromotionInfoProcessor.matchRestrictedPurchasesByMemberPromotion).
 */
sealed class RestrictedPurchasesByMemberMatchStatus {
    /** The sale page has no member-only promotion: anyone may buy. */
    object NoPromotion : RestrictedPurchasesByMemberMatchStatus()

    /** Not logged in, so the member's groups are unknown. */
    object ShouldLogin : RestrictedPurchasesByMemberMatchStatus()

    /** The member belongs to the group of [promotionInfo]. */
    data class Matched(val promotionInfo: PromotionInfo) : RestrictedPurchasesByMemberMatchStatus()

    /** The member belongs to none of the groups; all the member-only promotions, newest first. */
    data class NoMatched(val memberRestrictedPromotionList: List<PromotionInfo>) : RestrictedPurchasesByMemberMatchStatus()
}
