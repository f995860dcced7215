package com.torlanix.memberzone.v3.sectiondata


/**
 * The member-exclusive promotion row: the first promotion in effect, whether more are (the
 * "see more" list), and the tier card and collection ids the promotion list is filtered by.
 */
data class PromotionData(
    val promotionTitle: String,
    val iconFont: String,
    val promotionId: Int,
    val name: String,
    val isPromotionEngine: Boolean,
    val isStoreOnlyPromotion: Boolean,
    val hasMultiplePromotion: Boolean,
    val memberCardId: Int,
    val memberCollectionIds: List<String>,
) : MemberCommonItemData
