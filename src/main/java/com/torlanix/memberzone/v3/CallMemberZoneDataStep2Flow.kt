/*
 * Merges six member-zone flows and, for each combined value, writes personal info, coupons,
 * unlocked coupon codes and total balance point into the view model's repository, then emits Unit.
 * combine waits until every flow has emitted once, then reruns the block on any new value with the
 * others' latest values. Positions are fixed: indices 0 to 5 carry stamps, card metadata, card
 * details, coupons, balance points and unlocked codes.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.StampPointInfo
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Fewer than six flows throws on indexing, and a value of the wrong type at an index becomes null.
 */
internal class CallMemberZoneDataStep2Flow(
    private val flows: Array<kotlinx.coroutines.flow.Flow<Any?>>,
    private val memberPersonalInfoWrapper: MemberPersonalInfoWrapper,
    private val viewModel: MemberZoneViewModelV3,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Combine the fetched member zone data and store it in the repository
        combine(*flows) { array ->
            val stampPointInfo = array[0] as? StampPointInfo
            val membershipCardMeta = array[1] as? MembershipCardMeta
            val memberCardsDetailData = array[2] as? MemberCardsDetailData
            val myCoupons = array[3] as? PromotionDiscount
            val totalBalancePointReturnCode =
                array[4] as? TotalBalancePointReturnCode
            // Non-string entries are dropped, and a missing or non-list value becomes an empty
            // list.
            val unlockCouponCodeResult = (array[5] as? List<*>)?.filterIsInstance<String>() ?: emptyList()

            val memberDefaultCard = memberPersonalInfoWrapper.getMemberDefaultCard()

            // Without the point setting or a default card, only the stamp count is passed and the
            // other wrapper fields keep their defaults.
            if (NyConfigV2.MEMBER_CENTER_USE_POINT && memberDefaultCard != null) {
                val memberMeta = membershipCardMeta?.data?.firstOrNull { meta -> meta.id == memberDefaultCard.memberCardId }
                val memberDetail = memberCardsDetailData?.data?.firstOrNull { detail -> detail.code == memberDefaultCard.memberCardCode }
                val customName = viewModel.memberZoneRepo.getMemberZoneData().getMemberProfile().getName()
                val memberCard = MemberPersonalInfoWrapper.MemberCard(
                    memberCardId = memberDefaultCard.memberCardId,
                    memberCardCode = memberDefaultCard.memberCardCode,
                    memberCardImageUrl = memberMeta?.imageUrl ?: "",
                )

                // This local wrapper shadows the constructor property, which is read only to get
                // the default card.
                val memberPersonalInfoWrapper = MemberPersonalInfoWrapper(
                    memberName = customName,
                    memberCard = memberCard,
                    liftingPoint = memberDetail?.point,
                    pointToDollar = memberDetail?.pointsToDollars,
                    stamps = stampPointInfo?.data?.count
                )
                // An empty code is stored when no detail matches the default card's code.
                viewModel.memberHelper.setDefaultCardCode(memberDetail?.code ?: "")
                viewModel.memberZoneRepo.setMemberPersonalInfo(memberPersonalInfoWrapper)
            } else {
                viewModel.memberZoneRepo.setMemberPersonalInfo(MemberPersonalInfoWrapper(stamps = stampPointInfo?.data?.count))
            }

            // Coupons are set only on a successful return code with data; otherwise this block
            // leaves them unchanged.
            if (myCoupons?.data != null && ReturnCodeType.API0001.toString() == myCoupons.returnCode) {
                viewModel.memberZoneRepo.setPromotionDiscount(myCoupons)
            }

            viewModel.memberZoneRepo.setUnlockedCouponCodes(unlockCouponCodeResult)
            viewModel.memberZoneRepo.setTotalBalancePoint(totalBalancePointReturnCode?.data)

            Unit
        }.collect(collector)
    }
}
