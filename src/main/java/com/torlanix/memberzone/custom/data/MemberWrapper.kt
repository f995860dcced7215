/*
 * Turns the raw member-zone responses gathered in MemberWrapper into view data for each section.
 * Two top-level extensions wrap private helpers: one picks the shop member card link from a link
 * list, and the other decides whether CRM tier data is usable. The companion's extension functions
 * each read the wrapper's fields and build one section object: card, links, trades, referee,
 * line-binding hint or promotions. extractMemberCardData relies on the tier check, and
 * extractVipMemberPromotionData also needs a Context for strings and navigation. None of them
 * change the wrapper.
 */
package com.torlanix.memberzone.custom.data

import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData
import com.torlanix.shopapp.ShopContractSettingUtils
import android.content.Context
import com.torlanix.R
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.data.model.memberzone.AccountBindingStatus
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.FullCostGift
import com.torlanix.data.model.memberzone.LineBindingDisplay
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.data.model.memberzone.ShippingStatus
import com.torlanix.data.model.memberzone.StoreCreditAccountData
import com.torlanix.data.model.memberzone.TotalBalancePointData
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.memberzone.linebind.LineBindingWordingHelper
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper
import com.torlanix.memberzone.v3.sectiondata.CommonItemData
import com.torlanix.memberzone.v3.sectiondata.MemberLineBindingHint
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import com.torlanix.memberzone.v3.sectiondata.MemberTradesOrderData
import com.torlanix.memberzone.v3.sectiondata.PromotionData
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.referee.EmployeeReferralInfoWrapper
import com.torlanix.routeargs.argsgen.InviteCodeFragmentEntryObj

/**
 * Declared on a nullable list so callers can chain straight off a possibly missing response; a
 * null list gives null.
 */
fun List<VipMemberDisplayLinkData>?.getVipShopMemberCardLink(): VipMemberDisplayLinkData? {
	return findVipShopMemberCardLink(this)
}

/**
 * Callable on a null receiver, which yields false.
 */
fun CrmMemberTierData?.isMemberTierAvailable(): Boolean {
	return isMemberTierDataValid(this)
}

/**
 * Returns the first entry whose groupName matches exactly; with duplicates the earliest wins, and
 * no match or a null list gives null.
 */
private fun findVipShopMemberCardLink(linkData: List<VipMemberDisplayLinkData>?): VipMemberDisplayLinkData? {
	return linkData?.find { it.groupName == "VipShopMemberCard" }
}

/**
 * All three conditions must hold, checked left to right, so a disabled CRM returns false before
 * the data is read. The non-null Data check lets ReturnCode be read without a safe call. A null
 * ReturnCode differs from the API0003 text and so passes, while a response whose ReturnCode equals
 * that text gives false even when Data is present.
 */
private fun isMemberTierDataValid(memberTierData: CrmMemberTierData?): Boolean {
	return ShopContractSettingUtils.isCrmEnabled() &&
		memberTierData?.Data != null &&
		ReturnCodeType.API0003.toString() != memberTierData.ReturnCode
}

/**
 * Every field has a default, so a wrapper can be built from whichever responses have arrived and
 * updated later with copy. The personal-info and referral wrappers default to fresh instances
 * rather than null, so the member card built from them always receives both.
 */
data class MemberWrapper(
    val vipMemberDataRoot: VipMemberDataRoot? = null,
    val crmMemberTierData: CrmMemberTierData? = null,
    val vipMemberDisplayLink: VipMemberDisplayLink? = null,
    val nonVipOpenCardPresentStatus: PresentStatus? = null,
    val openCardPresentStatus: PresentStatus? = null,
    val birthdayPresentStatus: PresentStatus? = null,
    val crmShopMemberCard: CrmShopMemberCard? = null,
    val promotionDiscount: PromotionDiscount? = null,
    val memberCollectionIds: List<String>? = null,
    val shippingStatus: ShippingStatus? = null,
    val vipMemberDisplaySettings: VIPMemberDisplaySettings? = null,
    val fullCostGift: FullCostGift? = null,
    val totalBalancePointData: TotalBalancePointData? = null,
    val memberzoneSettings: MemberzoneSettingListReturnCode? = null,
    val memberTierCalculateDescription: String? = null,
    val hasCrm: Boolean = false,
    val lineJoiningRewardInfoData: LineJoiningRewardInfoData? = null,
    val isMemberBoundLine: Boolean = false,
    val memberPersonalInfoWrapper: MemberPersonalInfoWrapper = MemberPersonalInfoWrapper(),
    val employeeReferralInfoWrapper: EmployeeReferralInfoWrapper = EmployeeReferralInfoWrapper(),
    val openCardV2StatusWrapper: OpenCardV2StatusWrapper? = null,
    val storeCreditAccountData: StoreCreditAccountData? = null,
    val shouldShowRewardPointListEntry: Boolean = false,
    val lineBindingDisplay: LineBindingDisplay? = null,
    val accountBindingStatus: AccountBindingStatus? = null,
    val eCouponCount: Int? = null,
    val isShowLineBindingHint: Boolean? = null,
    val isShowLineBindSection: Boolean? = null,
    val isHasRefereeInfo: IsHasRefereeInfo? = null,
    val isBindMan: Boolean? = null,
    val isEmployeeColumnVisible: Boolean = false,
) {
    // The extractors are member extensions declared in the companion, so callers bring them into
    // scope by importing them from the companion or by calling from inside it.
    companion object {
        /**
         * Passes the click listener through unchanged; rewardInfo stays null when no joining
         * reward data was loaded.
         */
        fun MemberWrapper.extractLineBindingHintData(lineBindingClickListener: () -> Unit): MemberLineBindingHint {
            return MemberLineBindingHint(
                onBindClick = lineBindingClickListener,
                rewardInfo = lineJoiningRewardInfoData,
            )
        }

        /**
         * Display settings fall back to a newly constructed default when the settings response or
         * its data is missing, so the result always has settings; points, their dollar value and
         * the coupon count stay null when absent.
         */
        fun MemberWrapper.extractLinksWithExtraInfoData(): LinksWithExtraInfoData {
            return LinksWithExtraInfoData(
                displaySettingsData = vipMemberDisplaySettings?.data ?: VIPMemberDisplaySettingsData(),
                loyaltyPoint = totalBalancePointData?.totalBalancePoint,
                loyaltyPointsToDollars = totalBalancePointData?.pointsToDollars,
                couponCount = eCouponCount,
            )
        }

        fun MemberWrapper.extractMemberCardData(hasCarrierCode: Boolean): CustomMemberCardData {
            // One tier check gates both the tier data and the shop card data, so the card never
            // receives one without the other; when the check fails both are passed as null and
            // isCRM is false.
            val shouldShowCrmMemberCard = crmMemberTierData.isMemberTierAvailable()
            // Each VIP field reads through vipMemberDataRoot.datum, so a null anywhere along that
            // chain nulls only that field. The barcode link comes from the group-name lookup
            // above, applied to the display link list.
            return CustomMemberCardData(
                memberTierCalculateDescription = memberTierCalculateDescription,
                vipMemberInfo = vipMemberDataRoot?.datum?.vipMemberInfo,
                vipShopMemberCard = vipMemberDataRoot?.datum?.vipShopMemberCard,
                crmMemberTier = crmMemberTierData?.Data?.takeIf { shouldShowCrmMemberCard },
                crmShopMemberCardData = crmShopMemberCard?.Data?.takeIf { shouldShowCrmMemberCard },
                isCRM = shouldShowCrmMemberCard,
                totalBalancePointData = totalBalancePointData,
                vipMemberDisplaySettingsData = vipMemberDisplaySettings?.data,
                barcodeCustomLinkData = vipMemberDisplayLink?.data.getVipShopMemberCardLink(),
                stickerPointInfo = vipMemberDataRoot?.datum?.stickerPointInfo,
                hasCarrierCode = hasCarrierCode,
                tradesInfo = vipMemberDataRoot?.datum?.tradesInfo,
                memberPersonalInfoWrapper = memberPersonalInfoWrapper,
                employeeReferralInfo = employeeReferralInfoWrapper,
                openCardV2StatusWrapper = openCardV2StatusWrapper,
            )
        }

        /**
         * Copies the two referee flags as they are, nulls included.
         */
        fun MemberWrapper.extractRefereeData(): RefereeData {
            return RefereeData(
                isHasRefereeInfo = isHasRefereeInfo,
                isBindMan = isBindMan,
            )
        }

        fun MemberWrapper.extractTradesOrderData(): MemberTradesOrderData {
            // let runs even when Data is null, so a missing shipping status still yields a card;
            // each count falls back to -1 rather than 0, and isSecondButtonStyle always starts false
            // here.
            return shippingStatus?.Data.let {
                // For example, Data with WaitingToShippingCount 3 and the other two counts null
                // gives 3, -1 and -1; a null Data gives -1 for all three.
                MemberTradesOrderData(
                    waitForShippingCount = it?.WaitingToShippingCount ?: -1,
                    shippingCount = it?.ShippingFinishCount ?: -1,
                    deliveryCount = it?.ShippingArrivedCount ?: -1,
                    isSecondButtonStyle = false,
                )
            }
        }

        /**
         * Builds three entries plus the line-bind section flag, which is passed through as is,
         * even when null. The invite code entry navigates, using the given context, to the content
         * redirect route keyed by InviteCodeFragmentEntryObj.key. The line-binding entry only
         * calls the listener. Both leave chipIndicator empty.
         */
        fun MemberWrapper.extractVipMemberPromotionData(
            context: Context,
            lineBindingClickListener: () -> Unit,
        ): VipMemberPromotionData {
            // The line-binding entry's title and button wording come from this helper, which is
            // built with the joining reward data.
            val lineBindingWordingHelper = LineBindingWordingHelper(context, lineJoiningRewardInfoData)
            // Member-collection promotions are kept only when their collection id is in
            // memberCollectionIds (none when the list is null); other promotions are all kept.
            val promotionList = promotionDiscount.extractPromotionList(
                shouldDoMemberCollectionIdMatch = true,
                memberCollectionIds = memberCollectionIds ?: emptyList(),
            )
            // Keep only promotions that are currently in effect
            val exclusiveMemberCoupons = promotionList.filter { promotionItem ->
                promotionItem.run {
                    // The clock is read again for each promotion, so items are compared against
                    // slightly different instants.
                    val currentTimeMillis = System.currentTimeMillis()
                    // Both bounds are strict: a promotion whose start or end equals the current
                    // millisecond is dropped.
                    endDateTime.timeLong > currentTimeMillis && startDateTime.timeLong < currentTimeMillis
                }
            }
            // The first in-effect promotion in list order is the one shown. With none, the
            // PromotionData below falls back to id -1, an empty name, and true for both the
            // promotion-engine and store-only flags. With three in effect, the first one's id and
            // name are used.
            val exclusiveMemberCoupon = exclusiveMemberCoupons.getOrNull(0)
            // hasMultiplePromotion is true only when more than one promotion is in effect; memberCardId
            // falls back to 0 when no tier card id is known.
            return VipMemberPromotionData(
                inviteCodePromotionData = CommonItemData(
                    title = context.getString(R.string.invite_code_member_zone_entrance_title),
                    iconFont = context.getString(com.torlanix.module.base.R.string.ico_mail),
                    subTitle = context.getString(R.string.invite_code_member_zone_entrance_hint),
                    chipIndicator = "",
                ) { _ ->
                    NyRouteDestinations.createContentRedirectRoute(InviteCodeFragmentEntryObj.key).navigate(context)
                },
                lineBindingPromotionData = CommonItemData(
                    title = lineBindingWordingHelper.getPromotionTitle(),
                    iconFont = context.getString(com.torlanix.module.base.R.string.ico_line_fill),
                    subTitle = lineBindingWordingHelper.getButtonWording(),
                    chipIndicator = "",
                    clickAction = {
                        lineBindingClickListener()
                    },
                ),
                memberExclusivePromotionData = PromotionData(
                    promotionTitle = context.getString(R.string.memberzone_level_exclusive_promotion_title),
                    iconFont = context.getString(com.torlanix.module.base.R.string.ico_discount_percent),
                    promotionId = exclusiveMemberCoupon?.promotionId ?: -1,
                    name = exclusiveMemberCoupon?.name ?: "",
                    isPromotionEngine = exclusiveMemberCoupon?.isPromotionEngine ?: true,
                    isStoreOnlyPromotion = exclusiveMemberCoupon?.isStoreOnlyPromotion ?: true,
                    hasMultiplePromotion = exclusiveMemberCoupons.size > 1,
                    memberCardId = crmMemberTierData?.Data?.MemberCardId ?: 0,
                    memberCollectionIds = memberCollectionIds ?: emptyList(),
                ),
                isShowLineBindSection = isShowLineBindSection,
            )
        }
    }
}
