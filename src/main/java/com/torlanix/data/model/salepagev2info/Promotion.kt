package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting
import com.torlanix.promote.ConditionDiscountTypeEnum
import com.torlanix.promote.ConditionTypeEnum

/** One promotion that a sale page takes part in, with its period, condition and discount types. */
data class Promotion(
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
    @SerializedName("TypeDef")
    val typeDef: ConditionTypeEnum = ConditionTypeEnum.Unknown,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: ConditionDiscountTypeEnum = ConditionDiscountTypeEnum.Unknown,
    @SerializedName("PromotionEngineMemberCollectionId")
    val promotionEngineMemberCollectionId: String? = null,
    @SerializedName("PromotionEngineTargetMemberType")
    val promotionEngineTargetMemberType: TargetMemberType? = null,
    @SerializedName("DisplaySetting")
    val displaySetting: PromotionDisplaySetting? = null,
    @SerializedName("SalePagePromotionLabel")
    val salePagePromotionLabel: String? = null,
    @SerializedName("PromotionId")
    val promotionId: Long = 0,
    @SerializedName("Name")
    val name: String? = null,
)
