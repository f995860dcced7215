/*
 * Builds the activity rows shown for a sale page. Gifts come first, then e-coupons, then normal
 * promotions. E-coupons are left out entirely whenever the first points-pay pair has points, and
 * in that case promotions are cut to free gifts only. Each source maps to
 * ProductApplicableActivityDetailModel, with tag text taken from string resources, or the
 * promotion's own label for promotions.
 */
package com.torlanix.product.firstscreen.model

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.torlanix.R
import com.torlanix.base.helper.PromoteHelper
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.membercollection.hasIgnoreCaseMatch
import com.torlanix.promote.ConditionDiscountTypeEnum

class ApplicableActivityParser {

    /**
     * Only the first coupon group's list is read. A coupon is dropped if its take type is Unknown
     * or the current time is outside its start and end times. A null group or list yields an empty
     * list.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getECouponActivityDetails(
        data: SalePageWrapper,
        context: Context
    ) = data.eCoupons
        ?.firstOrNull()
        ?.ECouponList
        ?.asSequence()
        ?.filter { ECouponTakeType.from(it.TypeDef, it.isOfferBySystem) != ECouponTakeType.Unknown }
        ?.filter { TimeUtils.isInRange(it.StartDateTime.timeLong, it.EndDateTime.timeLong) }
        ?.map {
            val takeType = ECouponTakeType.from(it.TypeDef, it.isOfferBySystem)
            // Shipping-type coupons get the shipping tag and every other kept coupon gets the
            // generic coupon tag. Both carry the take type computed above.
            if (ECouponUtils.isShippingCouponType(it.DiscountTypeDef)) {
                ProductApplicableActivityDetailModel(
                    it,
                    context.getString(R.string.product_delivery_payment_shipping_coupon_tag),
                    takeType
                )
            } else {
                ProductApplicableActivityDetailModel(
                    it,
                    context.getString(R.string.custom_view_tag_ecoupon),
                    takeType
                )
            }
        }
        ?.toList()
        ?: emptyList()

    /**
     * Every gift is kept, with no filtering, and all of them share the one tag text.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getGiftActivityDetails(
        data: SalePageWrapper,
        tagText: String
    ) = data.gifts.map {
        ProductApplicableActivityDetailModel(
            it,
            tagText
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getPromotionActivityDetails(
        data: SalePageWrapper,
        promotions: ArrayList<Promotion>?,
        memberCollectionId: List<String>,
    ): List<ProductApplicableActivityDetailModel> {
        return promotions
            ?.filter {
                val promotionMemberCollectionId = it.promotionEngineMemberCollectionId
                val promotionTargetMemberType = it.promotionEngineTargetMemberType ?: TargetMemberType.Unknown
                val promotionDisplaySetting = it.displaySetting ?: PromotionDisplaySetting.Unknown

                // The member-collection check applies only when all three hold: target type
                // MemberCollection, a non-null collection id, and display setting Member. A null
                // type or setting is treated as Unknown, so such promotions pass this check.
                val validPromotionMemberCollectionId = if (promotionTargetMemberType == TargetMemberType.MemberCollection &&
                    promotionMemberCollectionId != null &&
                    promotionDisplaySetting == PromotionDisplaySetting.Member
                ) {
                    // Compares the member's collection ids with the promotion's id, ignoring case.
                    memberCollectionId.hasIgnoreCaseMatch(listOf(promotionMemberCollectionId))
                } else {
                    true
                }

                // With points pay active, only FreeGift promotions survive. Example: pairsPoints
                // 100 and a discount-type promotion gives invalidGifts true, so it is dropped.
                val invalidGifts = hasPointsPay(data) && it.discountTypeDef != ConditionDiscountTypeEnum.FreeGift
                return@filter validPromotionMemberCollectionId && !invalidGifts
            }
            ?.map { ProductApplicableActivityDetailModel(it, it.salePagePromotionLabel) }
            ?.toList()
            ?: emptyList()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun hasPointsPay(salePageWrapper: SalePageWrapper): Boolean {
        // Only the first pair is examined. No pairs gives 0, so false; a first pair with 0 points
        // is also false.
        return (salePageWrapper.pointsPayPairs.firstOrNull()?.pairsPoints ?: 0) > 0
    }

    fun getApplicableActivities(
        data: SalePageWrapper,
        context: Context,
        memberCollectionId: List<String>
    ): ArrayList<ProductApplicableActivityDetailModel> {
        // Only the "NormalPromotion" group is used. If the grouping has no such key, promotions is
        // null and contributes nothing.
        val promotions = PromoteHelper.groupPromotions(data.promotions)["NormalPromotion"]

        val activityDetailModel = ArrayList<ProductApplicableActivityDetailModel>()
        // The order of the addAll calls fixes the display order: gifts, then coupons, then
        // promotions.
        activityDetailModel.addAll(getGiftActivityDetails(data, context.getString(R.string.promotion_type_gift)))

        if (!hasPointsPay(data)) {
            activityDetailModel.addAll(getECouponActivityDetails(data, context))
        }

        activityDetailModel.addAll(getPromotionActivityDetails(data, promotions, memberCollectionId))

        return activityDetailModel
    }
}
