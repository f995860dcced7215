package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A promotion of the cart (PromotionList): its id, titles, type, whether the cart meets it and its gift steps. */
data class PromotionList(
    @SerializedName("PromotionId")
    override val promotionId: Int? = null,
    @SerializedName("Title")
    override val title: String? = null,
    @SerializedName("PromotionTypeTitle")
    override val promotionTypeTitle: String? = null,
    @SerializedName("PromotionConditionTitle")
    override val promotionConditionTitle: String? = null,
    @SerializedName("PromotionDiscountTitle")
    override val promotionDiscountTitle: String? = null,
    @SerializedName("CalculateTypeDef")
    override val calculateTypeDef: String? = null,
    @SerializedName("CanUseECoupon")
    override val canUseECoupon: Boolean? = null,
    @SerializedName("EnabledDetailRedirect")
    override val enabledDetailRedirect: Boolean? = null,
    @SerializedName("PayShippingTargetTypeDef")
    override val payShippingTargetTypeDef: String? = null,
    @SerializedName("IsPromotionMatchCondition")
    override val isPromotionMatchCondition: Boolean? = null,
    @SerializedName("PromotionConditionTypeDef")
    val promotionConditionTypeDef: String? = null,
    @SerializedName("PromotionConditionDiscountTypeDef")
    val promotionConditionDiscountTypeDef: String? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
    @SerializedName("DisplayType")
    val displayType: PromotionDisplayType? = null,
    @SerializedName("IsRegisterPromotionShow")
    val isRegisterPromotionShow: Boolean? = null,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null,
    @SerializedName("PicUrl")
    val picUrl: String? = null,
    @SerializedName("IsAutoFillPromotionEngineFreeGiftSoldOut")
    val isAutoFillPromotionEngineFreeGiftSoldOut: Boolean = false,
    @SerializedName("FirstStepUnmatchedPrice")
    val firstStepUnmatchedPrice: BigDecimal? = null,
    @SerializedName("FirstStepUnmatchedPiece")
    val firstStepUnmatchedPiece: Int = 0,
    @SerializedName("GiftPromotionRules")
    val giftPromotionRules: List<GiftPromotionRule>? = null,
) : IPromotionListWrapper
