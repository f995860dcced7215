/*
 * Adapts a sale-page promotion from the GraphQL query into a model with all-nullable fields. The
 * secondary constructor copies most values as they are and keeps the raw query object in the
 * promotion field. The display setting and the target member type go through the factories on
 * their own types.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting
import com.torlanix.graphql.api.Android_salePage_extraQuery

data class Promotion(
    val promotionId: Int?,
    val name: String?,
    val isPromotionEngine: Boolean?,
    val typeDef: String?,
    val targetRegionTypeDef: String?,
    val discountTypeDef: String?,
    val startDateTime: NyTimestamp?,
    val endDateTime: NyTimestamp?,
    val salePagePromotionLabel: String?,
    val promotion: Android_salePage_extraQuery.Promotion?,
    val displaySetting: PromotionDisplaySetting?,
    val promotionEngineMemberCollectionId: String?,
    val promotionEngineTargetMemberType: TargetMemberType?,
) {
    /**
     * The target member type arrives as a string and is parsed with toIntOrNull before fromNumber.
     * A value of "3" passes 3, while a null or non-numeric string such as "abc" passes null.
     */
    constructor(promotion: Android_salePage_extraQuery.Promotion) : this(
        promotionId = promotion.promotionId,
        name = promotion.name,
        isPromotionEngine = promotion.isPromotionEngine,
        typeDef = promotion.typeDef,
        targetRegionTypeDef = promotion.targetRegionTypeDef,
        discountTypeDef = promotion.discountTypeDef,
        startDateTime = promotion.startDateTime,
        endDateTime = promotion.endDateTime,
        salePagePromotionLabel = promotion.salePagePromotionLabel,
        promotion = promotion.also { source ->
            // The member tier list is converted but the result is not kept
            source.promotionTargetMemberTierList?.mapNotNull { tier ->
                tier?.let { PromotionTargetMemberTierList(it) }
            }
        },
        displaySetting = PromotionDisplaySetting.from(promotion.displaySetting),
        promotionEngineMemberCollectionId = promotion.promotionEngineMemberCollectionId,
        promotionEngineTargetMemberType = TargetMemberType.fromNumber(promotion.promotionEngineTargetMemberType?.toIntOrNull())
    )
}
