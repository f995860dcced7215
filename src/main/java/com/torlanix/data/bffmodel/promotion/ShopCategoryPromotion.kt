/*
 * Holds a shop-category promotion as a flat data class, built from the GraphQL Promotion fragment
 * by the secondary constructor.
 */
package com.torlanix.data.bffmodel.promotion

import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.fragment.Promotion

data class ShopCategoryPromotion(
    val id: Int,
    val name: String?,
    val description: String?,
    val startTime: NyTimestamp?,
    val endTime: NyTimestamp?,
    val conditionDiscountType: String?,
    val conditionType: String?,
    val rules: List<String>,
    val isPromotionEngine: Boolean,
) {
    /**
     * Null rule entries are dropped and a missing rules list becomes empty. isPromotionEngine is
     * true only when the fragment's value is exactly true, so null maps to false.
     */
    constructor(bffPromotion: Promotion): this(
        id = bffPromotion.id,
        name = bffPromotion.name,
        description = bffPromotion.description,
        startTime = bffPromotion.startTime,
        endTime = bffPromotion.endTime,
        conditionDiscountType = bffPromotion.promotionConditionDiscountType,
        conditionType = bffPromotion.promotionConditionType,
        rules = bffPromotion.rules?.filterNotNull() ?: emptyList(),
        isPromotionEngine = bffPromotion.isPromotionEngine == true
    )
}
