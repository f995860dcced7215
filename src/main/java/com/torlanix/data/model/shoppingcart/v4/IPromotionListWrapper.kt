package com.torlanix.data.model.shoppingcart.v4

/** What a cart promotion row shows of its promotion (PromotionWrapper hands these on). */
interface IPromotionListWrapper {
    val promotionId: Int?
    val title: String?
    val promotionTypeTitle: String?
    val promotionConditionTitle: String?
    val promotionDiscountTitle: String?
    val calculateTypeDef: String?
    val canUseECoupon: Boolean?
    val enabledDetailRedirect: Boolean?
    val payShippingTargetTypeDef: String?
    val isPromotionMatchCondition: Boolean?
}
