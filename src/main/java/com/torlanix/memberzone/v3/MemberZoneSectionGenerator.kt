/*
 * Turns one member snapshot held in a MemberWrapper into the ordered list of rows that the member
 * zone screen renders. The Context supplies strings, shared preferences and navigation.
 * getMemberZoneItems is the main path: it appends fixed sections such as the cards, trades,
 * dashboard and loyalty blocks, then at most one promotion, then the feature rows configured in
 * NyConfigV2, which come through createFeatureItems and getUiName. Many builders return null when
 * a setting or status hides their row, and those nulls are dropped before a list is returned.
 * Nothing is cached, so each call reads the wrapper's current values again.
 */
package com.torlanix.memberzone.v3

import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.torlanix.R
import com.torlanix.base.config.MemberZoneFeatureEnum
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.O2OWebViewType
import com.torlanix.base.config.data.Modules
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductPage
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.FullCostGiftData
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.invitecode.InviteCodeSharedPrefs
import com.torlanix.memberzone.ConsumeTypeEnum
import com.torlanix.memberzone.linebind.LineBindingWordingHelper
import com.torlanix.memberzone.models.MemberConsumeInfo
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.memberzone.v2.MemberWrapper
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v2.data.MemberCardData
import com.torlanix.memberzone.v2.data.MemberItemData
import com.torlanix.memberzone.v3.data.MemberSettingV2Item
import com.torlanix.memberzone.v3.sectiondata.CommonItemData
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardCustomData
import com.torlanix.memberzone.v3.sectiondata.MemberDashboardDataV3
import com.torlanix.memberzone.v3.sectiondata.MemberLineBindingHint
import com.torlanix.memberzone.v3.sectiondata.MemberLoyaltyData
import com.torlanix.memberzone.v3.sectiondata.MemberSmallCardData
import com.torlanix.memberzone.v3.sectiondata.MemberTradesOrderData
import com.torlanix.memberzone.v3.sectiondata.PromotionData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.InviteCodeFragmentEntryObj
import com.torlanix.routeargs.argsgen.PointSwapRelayWebViewEntryObj
import com.torlanix.routeargs.argsgen.VirtualProductEntryObj
import com.torlanix.shopapp.ShopContractSettingUtils
import com.torlanix.sidebar.helper.MemberHelper
import java.math.BigDecimal
import java.util.TimeZone

/**
 * The wrapper and context are fixed at construction, and every builder reads from them on each
 * call rather than copying values up front.
 */
class MemberZoneSectionGenerator(val memberWrapper: MemberWrapper, val context: Context) {

    /**
     * Built once from the context and used for the VIP check in createVipMemberOtherInfoItem and
     * the dismissed-hint check in shouldShowLineBindingHint.
     */
    val memberHelper = MemberHelper(context)

    /**
     * Unconditional, like the logout, invoice, shop QA, e-invoice carrier and delete account
     * builders, so a configured entry for any of them always yields a row.
     */
    fun createMemberRightItem(): IMemberZoneData {
        return MemberItemData(MemberItemData.MemberItemType.MemberRight)
    }

    fun createLogoutItem(): IMemberZoneData {
        return MemberItemData(MemberItemData.MemberItemType.Logout)
    }

    /**
     * Always built, and it carries the VIP data root that the member code row needs.
     */
    fun createVipMemberCodeItem(): IMemberZoneData {
        return MemberItemData(MemberItemData.MemberItemType.VipMemberCode).apply {
            memberDataRoot = memberWrapper.vipMemberDataRoot
        }
    }

    /**
     * Returns a row only for a VIP whose custom rule list is non-empty, and null otherwise, so the
     * feature row is dropped. Each rule becomes one CUSTOM consume entry, and one FOOTER entry is
     * appended last. Two rules therefore give three entries, with the footer third.
     */
    fun createVipMemberOtherInfoItem(): IMemberZoneData? {
        val vipMemberData = memberWrapper.vipMemberData
        return if (memberHelper.isVip() && !vipMemberData.vipMemberCustomRuleList.isNullOrEmpty()) {
            val lastUpdateTitle = context.getString(R.string.memberzone_buydetail_lastupdate)
            val lastUpdateDate = vipMemberData.tradesInfo?.lastTradesDataUpdatedDateTime
            // The label is joined directly to the last-update value, and no separator is added
            // here.
            val lastUpdateDateText = lastUpdateTitle + lastUpdateDate
            vipMemberData.vipMemberCustomRuleList?.map {
                MemberConsumeInfo().apply {
                    setTitle(it.ruleTitle)
                    setValue(it.ruleValue)
                    setVipMember(memberHelper.isVip())
                    setType(ConsumeTypeEnum.CUSTOM.getName())
                }
            }?.toMutableList()?.apply {
                // Footer row showing when the trade data was last updated
                MemberConsumeInfo().also {
                    it.setTitle(lastUpdateDateText)
                    it.setType(ConsumeTypeEnum.FOOTER.getName())
                }.run { add(this) }
            }
        } else {
            null
        }?.let { consumeInfos ->
            MemberItemData(MemberItemData.MemberItemType.VipMemberOtherInfo).apply {
                this.consumeInfos = consumeInfos
            }
        }
    }

    /**
     * A missing shipping status counts as zero for each of the three counters, so this row is
     * always built. The last argument reuses the personal CRM custom section check.
     */
    fun createTradesOrderItem(): IMemberZoneData {
        val shippingStatusData = memberWrapper.shippingStatusData
        return MemberTradesOrderData(
            shippingStatusData?.WaitingToShippingCount ?: 0,
            shippingStatusData?.ShippingFinishCount ?: 0,
            shippingStatusData?.ShippingArrivedCount ?: 0,
            hasPersonalCrmCustomSection(),
        )
    }

    fun createPromotionItems(
        promotionDiscount: PromotionDiscount?,
        memberCollectionIds: List<String>?,
        memberCardId: Int?,
    ): List<IMemberZoneData> {
        // Extracts promotions for the member's collection ids, using an empty list when they are
        // null, then keeps only the promotions running now.
        val promotionList = promotionDiscount.extractPromotionList(true, memberCollectionIds.orEmpty())
            .filter {
                // The clock is read once per promotion, and both bounds are strict, so a promotion
                // whose start or end equals the current millisecond is excluded.
                val currentTimeMillis = System.currentTimeMillis()
                it.endDateTime.timeLong > currentTimeMillis &&
                        it.startDateTime.timeLong < currentTimeMillis
            }

        // At most one row is produced. With three extracted promotions of which one has ended, the
        // first of the two remaining is shown and hasMultiplePromotion is true. With only one
        // remaining, that flag is false.
        return if (promotionList.isEmpty()) {
            emptyList()
        } else {
            val promotion = promotionList.first()
            listOf(
                PromotionData(
                    promotionTitle = context.getString(R.string.memberzone_level_exclusive_promotion_title),
                    iconFont = context.getString(com.torlanix.module.base.R.string.ico_discount_percent),
                    promotionId = promotion.promotionId,
                    name = promotion.name.orEmpty(),
                    isPromotionEngine = promotion.isPromotionEngine,
                    isStoreOnlyPromotion = promotion.isStoreOnlyPromotion,
                    hasMultiplePromotion = promotionList.size > 1,
                    memberCardId = memberCardId ?: 0,
                    memberCollectionIds = memberCollectionIds.orEmpty(),
                ),
            )
        }
    }

    /**
     * Wraps the display settings together with the caller's carrier flag and wallet callback, and
     * the callback is passed through, not invoked here.
     */
    fun createDashboardItem(hasCarrierCode: Boolean, onWalletManageClick: () -> Unit): IMemberZoneData {
        return MemberDashboardDataV3(
            memberWrapper.vipMemberDisplaySettingsData,
            hasCarrierCode,
            onWalletManageClick,
        )
    }

    /**
     * Pairs the display links with the settings, and getMemberZoneItems adds this row only when
     * hasCustomLinkEnabled is true.
     */
    fun createCustomDashboardItem(): IMemberZoneData {
        return MemberDashboardCustomData(memberWrapper.vipMemberDisplayLink, memberWrapper.vipMemberDisplaySettingsData)
    }

    /**
     * Balance points and dollars come from the personal info or the total balance data, depending
     * on isEnableMembershipCard. The stamp amount, the store credit flag and the store credit
     * balance are passed alongside.
     */
    fun createLoyaltyItem(): IMemberZoneData {
        return MemberLoyaltyData(
            memberWrapper.vipMemberDisplaySettingsData,
            getBalancePoints(),
            getBalanceDollars(),
            NyConfigV2.isStampPointEnabled(),
            getMemberCardAmount(),
            memberWrapper.vipMemberData.vipMemberInfo,
            NyConfigV2.isStoreCreditEnabled(),
            memberWrapper.storeCreditAccount?.balance,
        )
    }

    fun createLoyaltyPointItem(): IMemberZoneData? {
        // Hidden entirely when loyalty point info is switched off in the display settings.
        if (!memberWrapper.vipMemberDisplaySettingsData.IsShowLoyaltyPointInfo) {
            return null
        }

        return MemberItemData(MemberItemData.MemberItemType.LoyaltyPoint)
    }

    fun createQuestionItem(): IMemberZoneData? {
        val vipSettings = memberWrapper.vipMemberDisplaySettingsData
        return if (vipSettings.isShowQuestionInsert) {
            MemberItemData(MemberItemData.MemberItemType.Question)
        } else {
            null
        }
    }

    /**
     * True when at least one link is enabled and toggled into the personal CRM custom section, and
     * false for an empty link list.
     */
    fun hasCustomLinkEnabled(): Boolean {
        return memberWrapper.vipMemberDisplayLink.data.any {
            it.isEnable && it.positionToggles.contains("MemberPersonalCrmCustomSection")
        }
    }

    /**
     * All three conditions must hold: CRM is enabled for the shop, the tier data is present, and
     * its return code is anything other than API0003. Several builders call this on every build to
     * decide whether the CRM tier fields are filled.
     */
    fun hasCrmMemberTier(): Boolean {
        return ShopContractSettingUtils.isCrmEnabled() &&
                memberWrapper.crmMemberTierData?.Data != null &&
                ReturnCodeType.API0003.toString() != memberWrapper.crmMemberTierData?.ReturnCode
    }

    /**
     * The membership card setting picks the source. When it is enabled, the member's default card
     * image is used; otherwise the CRM tier card image path is used. Either way the path goes
     * through toHttpsUrl, so a missing image yields an empty string.
     */
    fun getCardImageUrl(): String {
        return if (memberWrapper.vipMemberDisplaySettingsData.isEnableMembershipCard) {
            toHttpsUrl(memberWrapper.memberPersonalInfo.memberDefaultCard?.imageUrl)
        } else {
            toHttpsUrl(memberWrapper.crmMemberTier?.MemberCardImagePath)
        }
    }

    /**
     * Needs the ShopMemberCardDescription link to exist and be enabled, and to carry both the
     * position toggle and the CrmMemberExtensionSetting section toggle. If any one of these is
     * missing, the result is false.
     */
    fun hasPersonalCrmCustomSection(): Boolean {
        val displayLink = findShopMemberCardDescriptionLink()
        return displayLink != null && (
                displayLink.isEnable == true
                        && displayLink.positionToggles.contains("MemberPersonalCrmCustomSection")
                        && displayLink.sectionPositionToggles.contains("CrmMemberExtensionSetting")
                )
    }

    /**
     * Returns the first link whose group name matches, or null, so any later link in the same
     * group is ignored.
     */
    fun findVipShopMemberCardLink(): VipMemberDisplayLinkData? {
        return memberWrapper.vipMemberDisplayLink.data.firstOrNull {
            it.groupName == "VipShopMemberCard"
        }
    }

    /**
     * Uses the same first-match rule for the card description group, and its result drives
     * hasPersonalCrmCustomSection and the small card's link data.
     */
    fun findShopMemberCardDescriptionLink(): VipMemberDisplayLinkData? {
        return memberWrapper.vipMemberDisplayLink.data.firstOrNull {
            it.groupName == "ShopMemberCardDescription"
        }
    }

    fun createEinvoiceCarrierItem(): IMemberZoneData {
        return MemberItemData(MemberItemData.MemberItemType.EInvoiceCarrier)
    }

    /**
     * The screen shows rows in list order, so the order here matters. It runs: optional line hint,
     * full member card, small card, trades, dashboard, optional custom dashboard, loyalty, NFT,
     * point swap, invite code, full cost gift and line binding rows, then promotions, then the
     * configured feature rows. One line binding listener serves both the hint and the binding
     * card.
     */
    fun getMemberZoneItems(
        hasCarrierCode: Boolean,
        walletManageClickListener: () -> Unit,
        lineBindingSectionClickListener: () -> Unit,
    ): List<IMemberZoneData> {
        return mutableListOf<IMemberZoneData>().apply {
            if (shouldShowLineBindingHint()) {
                add(MemberLineBindingHint(lineBindingSectionClickListener, memberWrapper.lineJoiningRewardInfo))
            }
            // The full member card is added only when the small-card setting is off, while the
            // small card below is added in every case. With the setting off, both cards appear.
            if (!memberWrapper.vipMemberDisplaySettingsData.isShowSmallMemberCard) {
                add(createMemberCardItem(hasCarrierCode))
            }
            add(createSmallMemberCardItem(hasCarrierCode))
            add(createTradesOrderItem())
            add(createDashboardItem(hasCarrierCode, walletManageClickListener))
            if (hasCustomLinkEnabled()) {
                add(createCustomDashboardItem())
            }
            if (shouldShowLoyaltySection()) {
                add(createLoyaltyItem())
            }
            if (memberWrapper.vipMemberDisplaySettingsData.IsEnableNFT) {
                add(createNftItem())
            }
            if (memberWrapper.vipMemberDisplaySettingsData.isShowPointSwapEntry) {
                add(createPointSwapItem())
            }
            // Reads the invite code flag from shared preferences each time the list is built.
            if (InviteCodeSharedPrefs(context).isMGOEnabled) {
                add(createInviteCodeItem())
            }

            memberWrapper.fullCostGiftData?.let {
                add(createFullCostGiftItem(it))
            }
            if (isLineBindingCardEnabled()) {
                add(createLineBindingItem(lineBindingSectionClickListener))
            }
            // Contributes zero or one rows, and a missing card id falls back to 0.
            addAll(
                createPromotionItems(
                    promotionDiscount = memberWrapper.promotionDiscount,
                    memberCollectionIds = memberWrapper.memberCollectionIds,
                    memberCardId = memberWrapper.crmMemberTierData?.Data?.MemberCardId ?: 0,
                ),
            )

            // Configured feature rows always come last, after every fixed section.
            addAll(createFeatureItems())
        }
    }

    /**
     * Shown only when three things hold: the open-flow member info check is off, the server asks
     * for the hint, and the member has not closed it. A missing binding display counts as no hint.
     */
    fun shouldShowLineBindingHint(): Boolean {
        return !memberWrapper.getOpenFlowCheckMemberInfo() &&
                memberWrapper.lineBindingDisplay?.data?.lineBindingHint == true &&
                !memberHelper.isLineBindingHintClosed()
    }

    /**
     * Same as the hint check but without the closed check, so the binding card stays after the
     * hint is dismissed.
     */
    fun isLineBindingCardEnabled(): Boolean {
        return !memberWrapper.getOpenFlowCheckMemberInfo() &&
                memberWrapper.lineBindingDisplay?.data?.lineBindingCard == true
    }

    fun createLineBindingItem(lineBindingSectionClickListener: () -> Unit): IMemberZoneData {
        val lineJoiningRewardInfo = memberWrapper.lineJoiningRewardInfo
        // The title and subtitle wording come from the helper, built from the joining reward info.
        val wordingHelper = LineBindingWordingHelper(
            context,
            lineJoiningRewardInfo,
        )

        // Tapping the row only forwards to the caller's listener, and no navigation happens here.
        return CommonItemData(
            title = wordingHelper.getTitle(),
            iconFont = context.getString(com.torlanix.module.base.R.string.ico_line_fill),
            subTitle = wordingHelper.getSubTitle(),
            chipIndicator = "",
            clickAction = { lineBindingSectionClickListener.invoke() },
        )
    }

    /**
     * Any one of five sources is enough: loyalty point info, sticker points flagged to show,
     * favorite location, stamp points, or store credit enabled in the config.
     */
    fun shouldShowLoyaltySection(): Boolean {
        val vipSettings = memberWrapper.vipMemberDisplaySettingsData
        return memberWrapper.vipMemberDisplaySettingsData.IsShowLoyaltyPointInfo ||
                memberWrapper.vipMemberData.stickerPointInfo?.shouldShowStickerPoint == true ||
                vipSettings.IsEnableFavoriteLocation ||
                vipSettings.isEnableStampPoint ||
                NyConfigV2.isStoreCreditEnabled()
    }

    /**
     * Converts the stamp count to a BigDecimal, or returns null when stamps are missing, and the
     * inner return exits the method directly.
     */
    fun getMemberCardAmount(): BigDecimal? {
        return memberWrapper.memberPersonalInfo.stamps?.let {
            return BigDecimal.valueOf(it.toLong())
        }
    }

    /**
     * Depends only on the app-wide store credit config, not on the member's display settings.
     */
    fun createStoreCreditItem(): IMemberZoneData? {
        return if (NyConfigV2.isStoreCreditEnabled()) {
            MemberItemData(MemberItemData.MemberItemType.StoreCreditManagement)
        } else null
    }

    /**
     * When the membership card is enabled, the points come from personal info; otherwise they come
     * from the total balance data, giving null if that is missing. getBalanceDollars follows the
     * same rule.
     */
    fun getBalancePoints(): BigDecimal? {
        return if (memberWrapper.vipMemberDisplaySettingsData.isEnableMembershipCard) {
            memberWrapper.memberPersonalInfo.point
        } else {
            memberWrapper.totalBalancePoint?.totalBalancePoint
        }
    }

    fun getBalanceDollars(): BigDecimal? {
        return if (memberWrapper.vipMemberDisplaySettingsData.isEnableMembershipCard) {
            memberWrapper.memberPersonalInfo.pointToDollars
        } else {
            memberWrapper.totalBalancePoint?.pointsToDollars
        }
    }

    /**
     * Requires the VIP info setting, which defaults to shown, and either the location member
     * module or the member module. With those met, a known open-card V2 status gives a
     * MemberSettingV2Item; otherwise the result is a MemberInfo row carrying the data root.
     */
    fun createMemberInfoItem(): IMemberZoneData? {
        return if (isVipMemberInfoShown()) {
            return if (NyConfigV2.isModuleEnabled(Modules.LocationMember) ||
                NyConfigV2.isModuleEnabled(Modules.MemberModule)
            ) {
                if (memberWrapper.openCardV2Status != null) {
                    // The !! relies on the status read just above still being non-null.
                    MemberSettingV2Item(memberWrapper.openCardV2Status!!)
                } else {
                    MemberItemData(MemberItemData.MemberItemType.MemberInfo).apply {
                        memberDataRoot = memberWrapper.vipMemberDataRoot
                    }
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * CRM tier and CRM card data are passed only when hasCrmMemberTier is true, and null
     * otherwise, which matches the isCRM flag. The CRM check runs three times within this call.
     */
    fun createSmallMemberCardItem(hasCarrierCode: Boolean): IMemberZoneData {
        return MemberSmallCardData(
            memberTierCalculateDescription = memberWrapper.description,
            vipMemberData = memberWrapper.vipMemberData,
            vipShopMemberCard = memberWrapper.vipMemberData.vipShopMemberCard,
            crmMemberTier = if (hasCrmMemberTier()) memberWrapper.crmMemberTier else null,
            crmShopMemberCardData = if (hasCrmMemberTier()) memberWrapper.crmShopMemberCardData else null,
            isCRM = hasCrmMemberTier(),
            vipMemberDisplaySettingsData = memberWrapper.vipMemberDisplaySettingsData,
            hasCarrierCode = hasCarrierCode,
            tradesInfo = memberWrapper.vipMemberData.tradesInfo,
            shippingStatusData = memberWrapper.shippingStatusData,
            fullCostGiftData = memberWrapper.fullCostGiftData,
            avatarUrl = memberWrapper.memberPersonalInfo.avatarUrl,
            cardImageUrl = getCardImageUrl(),
            employeeReferralInfo = memberWrapper.employeeReferralInfo,
            sasaCrmModeLinkData = findShopMemberCardDescriptionLink(),
            isSasaCrmMode = hasPersonalCrmCustomSection(),
        )
    }

    /**
     * Returns null unless the status message is Success and the present button is enabled.
     */
    fun createBirthdayItem(): IMemberZoneData? {
        // The birthday row is gated on the birthday present status.
        return if (isPresentButtonEnabled(memberWrapper.birthdayPresentStatus)) {
            MemberItemData(MemberItemData.MemberItemType.Birthday)
        } else null
    }

    /**
     * Members in a normal status get a NonVIPOpenCard row only when the birthday present status
     * enables its button and VIP info is shown. Any other status gets an OpenCard row instead,
     * gated on the non-VIP open-card present status.
     */
    fun createOpenCardItem(): IMemberZoneData? {
        val statusTypeDef = memberWrapper.vipMemberData?.vipMember?.statusTypeDef
        return if (MemberUtils.isNormalMemberStatus(statusTypeDef)) {
            if (isPresentButtonEnabled(memberWrapper.birthdayPresentStatus) && isVipMemberInfoShown()) {
                MemberItemData(MemberItemData.MemberItemType.NonVIPOpenCard).apply {
                    memberDataRoot = memberWrapper.vipMemberDataRoot
                }
            } else {
                null
            }
        } else {
            if (isPresentButtonEnabled(memberWrapper.nonVipOpenCardPresentStatus)) {
                MemberItemData(MemberItemData.MemberItemType.OpenCard)
            } else {
                null
            }
        }
    }

    /**
     * Shown only when the wrapper's VIP flag is set.
     */
    fun createRewardPointItem(): IMemberZoneData? {
        return if (memberWrapper.vipFlag) {
            MemberItemData(MemberItemData.MemberItemType.RewardPoint)
        } else null
    }

    /**
     * Needs settings with return code API0001 and an enabled entry named RegularPurchase.
     */
    fun createRegularOrderItem(): IMemberZoneData? {
        if (memberWrapper.memberzoneSettings != null &&
            "API0001" == memberWrapper.memberzoneSettings?.returnCode
        ) {
            // The return inside the inline forEach leaves the whole method at the first match, so
            // later entries are not checked. When nothing matches, control falls through to null.
            memberWrapper.memberzoneSettings.data?.forEach { memberzoneSettingData ->
                if ("RegularPurchase" == memberzoneSettingData.name &&
                    memberzoneSettingData.isEnable
                ) {
                    return MemberItemData(MemberItemData.MemberItemType.RegularOrder)
                }
            }
        }
        return null
    }

    fun createChangePasswordItem(): IMemberZoneData? {
        val vipSettings = memberWrapper.vipMemberDisplaySettingsData
        return if (vipSettings.isShowChangePassword) {
            MemberItemData(MemberItemData.MemberItemType.ChangePassword)
        } else {
            null
        }
    }

    fun createAccountBindingItem(): IMemberZoneData? {
        val vipSettings = memberWrapper.vipMemberDisplaySettingsData
        return if (vipSettings.isShowAccountBinding) {
            MemberItemData(MemberItemData.MemberItemType.AccountBinding)
        } else {
            null
        }
    }

    // Builds the feature rows in the order configured for the member zone
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun createFeatureItems(): List<IMemberZoneData> {
        // The list is nullable so builder results can be added as they come, and the filterNotNull
        // at the end drops the hidden rows.
        val items = mutableListOf<IMemberZoneData?>()
        // Rows follow the configured order, and a feature listed twice is built twice.
        NyConfigV2.getMemberZoneFeatures().forEach { item ->
            when (MemberZoneFeatureEnum.from(item)) {
                // A custom link entry expands into one row per qualifying link, inserted at that
                // position, and a null result adds nothing.
                MemberZoneFeatureEnum.CUSTOM_LINK -> {
                    createVipDisplayLinkItems(isCosmedWebView(), memberWrapper.vipMemberDisplayLink)?.let {
                        items.addAll(it)
                    }
                }
                else -> {
                    // Every other value goes through getUiName, which yields null for values it
                    // does not map.
                    getUiName(MemberZoneFeatureEnum.from(item))?.let {
                        items.add(it)
                    }
                }
            }
        }

        return items.filterNotNull()
    }

    /**
     * Chooses between the Cosmed and the standard display link row type used by
     * createFeatureItems.
     */
    fun isCosmedWebView(): Boolean {
        return NyConfigV2.getO2OWebViewType() == O2OWebViewType.COSMED
    }

    fun createCreditCardItem(): IMemberZoneData? {
        val vipSettings = memberWrapper.vipMemberDisplaySettingsData
        return if (vipSettings.isShowCreditCard) {
            MemberItemData(MemberItemData.MemberItemType.CreditCardCommon)
        } else {
            null
        }
    }

    /**
     * Gated by isCouponPointExchangeEnabled, which treats a missing settings response as off.
     */
    fun createCouponPointExchangeItem(): IMemberZoneData? {
        return if (isCouponPointExchangeEnabled()) {
            MemberItemData(MemberItemData.MemberItemType.CouponPointExchange)
        } else {
            null
        }
    }

    fun createLocationBookItem(): IMemberZoneData? {
        return if (memberWrapper.vipMemberDisplaySettingsData.isShowAddressBook) {
            MemberItemData(MemberItemData.MemberItemType.LocationBook)
        } else {
            null
        }
    }

    /**
     * Always built, so a SHOP_QA entry in the config always yields a row.
     */
    fun createShopQaItem(): IMemberZoneData {
        return MemberItemData(MemberItemData.MemberItemType.ShopQA)
    }

    /**
     * Shown when the referral info is marked visible, and the row carries that same info object.
     */
    fun createEmployeeReferralItem(): IMemberZoneData? {
        return if (memberWrapper.employeeReferralInfo.visible) {
            MemberItemData(MemberItemData.MemberItemType.EmployeeReferralCodeInfo).apply {
                referralInfo = memberWrapper.employeeReferralInfo
            }
        } else {
            null
        }
    }

    fun createLevelDescriptionItem(): IMemberZoneData? {
        // The negated conjunction returns null unless both conditions hold: a CRM tier is present
        // and the level description is enabled. With CRM available but the flag off, the row is
        // hidden.
        if ((hasCrmMemberTier() &&
                    memberWrapper.vipMemberDisplaySettingsData.IsShowVipMemberLevelDescription).not()
        ) {
            return null
        }
        return MemberItemData(MemberItemData.MemberItemType.LevelDescription).apply {
            crmMemberTier = memberWrapper.crmMemberTier
        }
    }

    fun createCrmShopMemberCardDescriptionItem(): IMemberZoneData? {
        // Uses the same two-part gate as createLevelDescriptionItem, but checks the card
        // description flag.
        if ((hasCrmMemberTier() &&
                    memberWrapper.vipMemberDisplaySettingsData.IsShowShopMemberCardDescription).not()
        ) {
            return null
        }
        return MemberItemData(MemberItemData.MemberItemType.CrmShopMemberCardDescription).apply {
            crmMemberTier = memberWrapper.crmMemberTier
        }
    }

    /**
     * Tapping navigates through a content redirect route keyed by the invite code fragment entry.
     */
    fun createInviteCodeItem(): IMemberZoneData {
        return CommonItemData(
            title = context.getString(R.string.invite_code_member_zone_entrance_title),
            iconFont = context.getString(com.torlanix.module.base.R.string.ico_gift),
            subTitle = context.getString(R.string.invite_code_member_zone_entrance_hint),
            chipIndicator = "",
            clickAction = {
                NyRouteDestinations.createContentRedirectRoute(InviteCodeFragmentEntryObj.key).navigate(context)
            },
        )
    }

    /**
     * Built without a click action, so the row only displays the gift progress text.
     */
    fun createFullCostGiftItem(fullCostGiftData: FullCostGiftData): IMemberZoneData {
        return CommonItemData(
            title = context.getString(R.string.member_zone_reach_cost_gift),
            iconFont = context.getString(com.torlanix.module.base.R.string.ico_gift),
            subTitle = getFullCostGiftDescription(fullCostGiftData),
        )
    }

    /**
     * Fills three format arguments in order: the end date, the remaining spend, and the gift
     * count. The last two are parsed and formatted through PriceFormatHelper.
     */
    fun getFullCostGiftDescription(fullCostGiftData: FullCostGiftData): String {
        // The date is formatted in a zone built by prefixing GMT to the end date's timezone value,
        // so a value of +8 gives GMT+8. java.util.TimeZone falls back to GMT when the id cannot be
        // parsed.
        return context.getString(
            R.string.member_zone_reach_cost_gift_description,
            TimeUtils.formatMillisInZone(
                fullCostGiftData.endDateTime.timeLong,
                TimeUtils.getDateOnlyFormatPattern(),
                TimeZone.getTimeZone("GMT" + fullCostGiftData.endDateTime.timezone),
            ),
            PriceFormatHelper.parse(fullCostGiftData.stillNeedCost).format().toString(),
            PriceFormatHelper.parse(
                fullCostGiftData.getGiftCount(fullCostGiftData.willGetPresents),
            ).format().toString(),
        )
    }

    /**
     * Maps one configured feature to its row builder and returns null when that builder hides the
     * row. CUSTOM_LINK and any unlisted value fall through to else and give null, since
     * createFeatureItems handles custom links itself.
     */
    fun getUiName(featureName: MemberZoneFeatureEnum): IMemberZoneData? {
        return when (featureName) {
            MemberZoneFeatureEnum.LOYALTY_POINT -> {
                createLoyaltyPointItem()
            }

            MemberZoneFeatureEnum.COUPON_POINT_EXCHANGE -> createCouponPointExchangeItem()

            MemberZoneFeatureEnum.STORE_CREDIT_MANAGEMENT -> createStoreCreditItem()

            MemberZoneFeatureEnum.PRESENT_OPEN_CARD -> createOpenCardItem()

            MemberZoneFeatureEnum.PRESENT_BIRTHDAY -> createBirthdayItem()

            MemberZoneFeatureEnum.REWARD_POINT -> createRewardPointItem()

            MemberZoneFeatureEnum.REGULAR_ORDER_MANAGEMENT -> createRegularOrderItem()

            MemberZoneFeatureEnum.MEMBER_INFO -> createMemberInfoItem()

            MemberZoneFeatureEnum.E_INVOICE_CARRIER -> createEinvoiceCarrierItem()

            MemberZoneFeatureEnum.CRM_SHOP_MEMBER_CARD_DESCRIPTION -> createCrmShopMemberCardDescriptionItem()

            MemberZoneFeatureEnum.LEVEL_DESCRIPTION -> createLevelDescriptionItem()

            MemberZoneFeatureEnum.VIP_OTHER_INFO -> createVipMemberOtherInfoItem()

            MemberZoneFeatureEnum.QUESTION -> createQuestionItem()

            MemberZoneFeatureEnum.SHOP_QA -> createShopQaItem()

            MemberZoneFeatureEnum.LOCATION_BOOK -> createLocationBookItem()

            MemberZoneFeatureEnum.INVOICE -> createInvoiceItem()

            MemberZoneFeatureEnum.EMPLOYEE_REFERRAL_CODE -> createEmployeeReferralItem()

            MemberZoneFeatureEnum.MEMBER_RIGHT -> createMemberRightItem()

            MemberZoneFeatureEnum.CREDIT_CARD_COMMON -> createCreditCardItem()

            MemberZoneFeatureEnum.ACCOUNT_BINDING -> createAccountBindingItem()

            MemberZoneFeatureEnum.CHANGE_PASSWORD -> createChangePasswordItem()

            MemberZoneFeatureEnum.VIP_MEMBER_CODE -> createVipMemberCodeItem()

            MemberZoneFeatureEnum.LOGOUT -> createLogoutItem()

            MemberZoneFeatureEnum.DELETE_ACCOUNT_ENTRY -> createDeleteAccountItem()

            else -> null
        }
    }

    fun createInvoiceItem(): IMemberZoneData {
        return MemberItemData(MemberItemData.MemberItemType.Invoice)
    }

    fun createDeleteAccountItem(): IMemberZoneData {
        return MemberItemData(MemberItemData.MemberItemType.DeleteAccountEntry)
    }

    /**
     * Carries a new-notice chip. Tapping opens the NFT list page through a web route, with
     * VirtualProductArgs passed as a bundle.
     */
    fun createNftItem(): IMemberZoneData = CommonItemData(
        title = context.getString(R.string.memberzone_dashboard_nft),
        iconFont = context.getString(com.torlanix.module.base.R.string.ico_nft),
        subTitle = "",
        chipIndicator = context.getString(R.string.memberzone_item_notice_new),
        clickAction = {
            val args = VirtualProductArgs(page = VirtualProductPage.NFTList)
            webRoute(VirtualProductEntryObj.key, args.toBundle()).navigate(context)
        },
    )

    /**
     * Tapping opens the point swap relay web view, passing an empty bundle.
     */
    fun createPointSwapItem(): IMemberZoneData = CommonItemData(
        title = context.getString(R.string.memberzone_point_swap),
        iconFont = context.getString(com.torlanix.module.base.R.string.ico_bidirectional),
        subTitle = context.getString(R.string.memberzone_point_swap_description),
        chipIndicator = "",
        clickAction = {
            val bundle = Bundle()
            webRoute(PointSwapRelayWebViewEntryObj.key, bundle).navigate(context)
        },
    )

    /**
     * CRM tier and card data are set only when hasCrmMemberTier holds. Otherwise those fields keep
     * their MemberCardData defaults and isCRM is false.
     */
    fun createMemberCardItem(hasCarrierCode: Boolean): IMemberZoneData {
        return MemberCardData().apply {
            vipMemberInfo = memberWrapper.vipMemberData.vipMemberInfo
            vipShopMemberCard = memberWrapper.vipMemberData.vipShopMemberCard
            totalBalancePointData = memberWrapper.totalBalancePoint
            vipMemberDisplaySettingsData = memberWrapper.vipMemberDisplaySettingsData
            barcodeCustomLinkData = findVipShopMemberCardLink()
            stickerPointInfo = memberWrapper.vipMemberData.stickerPointInfo
            if (hasCrmMemberTier()) {
                crmMemberTier = memberWrapper.crmMemberTier
                crmShopMemberCardData = memberWrapper.crmShopMemberCardData
                isCRM = true
            } else {
                isCRM = false
            }
            this.hasCarrierCode = hasCarrierCode
        }
    }

    /**
     * A null status, any message other than exactly Success, or a missing or false button flag all
     * give false.
     */
    fun isPresentButtonEnabled(presentStatus: PresentStatus?): Boolean {
        return presentStatus?.Message == "Success" && (presentStatus?.Data?.EnablePresentBtn == true)
    }

    /**
     * Reads the nullable settings response rather than the unwrapped settings data, so a missing
     * response means the exchange row is off.
     */
    fun isCouponPointExchangeEnabled(): Boolean {
        val vipSettings = memberWrapper.vipMemberDisplaySettings
        return vipSettings?.Data?.IsShowPointExchangeECoupon == true
    }

    /**
     * Unlike the exchange check, a missing response or flag defaults to showing member info.
     */
    fun isVipMemberInfoShown(): Boolean {
        return memberWrapper.vipMemberDisplaySettings?.Data?.IsShowVipMemberInfo
            ?: true
    }

    @VisibleForTesting
    fun createVipDisplayLinkItems(
        isCosmedWebView: Boolean,
        vipMemberDisplayLink: VipMemberDisplayLink,
    ): List<IMemberZoneData>? {
        // The flag only selects the row type, and the filtering is the same for both.
        return if (isCosmedWebView) {
            buildDisplayLinkItems(vipMemberDisplayLink, MemberItemData.MemberItemType.CosmedVipMemberDisplayLink)
        } else {
            buildDisplayLinkItems(vipMemberDisplayLink, MemberItemData.MemberItemType.VipMemberDisplayLink)
        }
    }

    /**
     * Returns null when the return code is not API0001 or there are no links. Otherwise it gives
     * one row per link that is enabled and toggled into MemberPersonalSection, and this may be an
     * empty list.
     */
    fun buildDisplayLinkItems(vipMemberDisplayLink: VipMemberDisplayLink, itemType: MemberItemData.MemberItemType) =
        if ("API0001" == vipMemberDisplayLink.returnCode && !vipMemberDisplayLink.data.isNullOrEmpty()) {
            vipMemberDisplayLink.data?.let { displayLinks ->
                displayLinks.mapNotNull {
                    val items = it.positionToggles
                    // A null toggle list fails the contains check, so that link is skipped.
                    if (!it.isEnable || items?.contains("MemberPersonalSection") != true) {
                        null
                    } else {
                        MemberItemData(itemType).apply {
                            displayLinkData = it
                        }
                    }
                }
            }
        } else {
            null
        }

    // Normalizes an image path to an https URL; a null path becomes an empty string
    fun toHttpsUrl(url: String?): String {
        // Empty or null paths, and paths already starting with https:, are returned as they are,
        // with null turned into an empty string.
        if (url.orEmpty().startsWith("https:") || url.isNullOrEmpty()) {
            return url.orEmpty()
        }
        return if (url.startsWith("http://")) {
            url.replace("http://", "https://")
        } else {
            "https:$url"
        }
    }
}
