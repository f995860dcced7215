package com.torlanix.data.model.promotion.discount

import com.torlanix.data.model.promotion.TargetMemberType

/**
 * Extraction function - does one thing: extracts promotion list
 */
fun PromotionDiscount?.extractPromotionList(
    shouldDoMemberCollectionIdMatch: Boolean,
    memberCollectionIds: List<String>,
): List<PromotionDiscountItem> {
    if (shouldDoMemberCollectionIdMatch) {
        // Member-collection promotions are kept only when their collection id is one of the given ids
        return this?.data?.promotionList?.filter {
            // Promotions of other target types, or with a null collection id, are always kept
            // unfiltered.
            if (it.targetMemberType == TargetMemberType.MemberCollection && it.memberCollectionId != null) {
                memberCollectionIds.any { id -> id.equals(it.memberCollectionId, ignoreCase = true) }
            } else true
        } ?: emptyList()
    }
    
    // Without matching, the list is returned as is; a null receiver, data or list gives an empty
    // list.
    return this?.data?.promotionList ?: emptyList()
}
