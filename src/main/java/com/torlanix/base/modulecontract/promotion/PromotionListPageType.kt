package com.torlanix.base.modulecontract.promotion

/**
 * Which promotion list the promotion list screen shows, handed to it in the list's bundle.
 */
enum class PromotionListPageType {
    /** The member-exclusive promotions opened from the member zone. */
    MemberZonePromotion,
}
