package com.torlanix.product.firstscreen.model

import com.torlanix.data.bffmodel.salepage.SalePageGift
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.product.IProduct

/**
 * One of a sale page's applicable activities (a gift, an e-coupon or a promotion): its tag, its
 * title, and what a tap opens ([id] by [activityType]).
 */
class ProductApplicableActivityDetailModel private constructor(
    val activityType: ActivityType,
    val id: Long,
    val title: String,
    val tagText: String,
    val isPromotionEngine: Boolean = false,
    val eCouponTakeType: ECouponTakeType? = null,
    val isShowGiftImage: Boolean = false,
    val giftQuantity: Int = 0,
    val giftImageUrl: String? = null,
) {
    enum class ActivityType { Gift, ECoupon, Promotion }

    /** An e-coupon, titled by its wording (else its name), taken as [takeType] says. */
    constructor(eCoupon: ECouponDetail, tagText: String, takeType: ECouponTakeType) : this(
        ActivityType.ECoupon, eCoupon.Id, eCoupon.EcouponWording ?: eCoupon.Name ?: "", tagText, eCouponTakeType = takeType,
    )

    /** A gift: its picture shows while any is left. */
    constructor(gift: SalePageGift, tagText: String) : this(
        ActivityType.Gift, (gift.salePageId ?: 0).toLong(), gift.title ?: "", tagText,
        isShowGiftImage = !gift.picUrl.isNullOrEmpty(), giftQuantity = gift.sellingQty ?: 0, giftImageUrl = gift.picUrl,
    )

    /** A promotion, titled by its name, its page label as the tag. */
    constructor(promotion: Promotion, tagText: String?) : this(
        ActivityType.Promotion, promotion.promotionId, promotion.name ?: "", tagText ?: "", isPromotionEngine = promotion.isPromotionEngine,
    )
}

/** The heading of the page's applicable activities; "see all" opens the sheet of all [activities]. */
class ProductApplicableActivityHeaderModel(val activities: List<ProductApplicableActivityDetailModel>) : IProduct {
    fun isShowSeeAll() = activities.size > MAX_SHOWN

    companion object {
        /** How many activities the page itself lists; the rest are in the sheet. */
        const val MAX_SHOWN = 3
    }
}

/** The end of the page's applicable activities. */
class ProductApplicableActivityFooterModel : IProduct
