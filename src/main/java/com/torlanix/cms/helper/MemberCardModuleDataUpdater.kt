/*
 * Keeps the member card modules in a CMS item list filled with the logged-in member's data.
 * onDataChanged records where member card items sit, and addModuleResponse collects the raw module
 * responses. On resume, updateData launches fetchAPI. fetchAPI first pushes a loading state, then
 * combines the member-info and complex-member-info flows. Each combined emission rewrites the
 * shared memberCard through updateMemberCard, and fetchAPI then pushes one parsed wrapper per
 * response through updateModuleData. Positions should be recorded before a fetch, or the callback
 * receives an empty position list.
 */
package com.torlanix.cms.helper

import androidx.lifecycle.Lifecycle

import com.google.gson.JsonSyntaxException
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.cms.CmsViewStateObservable
import com.torlanix.cms.item.ICmsItem
import com.torlanix.cms.views.CmsMemberCardRepo
import com.torlanix.data.bffmodel.cms.CmsModuleResponse
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.MemberCard
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.memberzone.ComplexMemberInfoRoot
import com.torlanix.data.model.memberzone.ComplexMemberInfoRoot.ComplexMemberInfoData.MemberTierSettings
import com.torlanix.data.model.memberzone.MemberInfoDataRoot
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.sidebar.helper.MemberHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * updateModuleData receives the current positions and one wrapper per collected response, in the
 * order the responses were added.
 */
internal data class MemberCardModuleDataUpdater(
    val memberHelper: MemberHelper?,
    val repo: CmsMemberCardRepo,
    val updateModuleData: (cardPositions: List<Int>, memberCards: List<CmsModuleWrapper<CmsMemberCard>>) -> Unit
) : InnerModuleDataUpdater, CmsViewStateObservable.CmsViewStateObserver {

    private var moduleResponses: MutableList<CmsModuleResponse<*, *>> = mutableListOf()
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones, and Main runs the callback
     * on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Each update step replaces this value with a copy, so fields set earlier survive until
     * overwritten.
     */
    private var memberCard: CmsMemberCard = CmsMemberCard()
    private var cardPositions: List<Int> = mutableListOf()

    /**
     * Parsed once, at construction; malformed JSON yields null, which later blocks the points and
     * wallet fields.
     */
    private val vipSettings: VIPMemberDisplaySettingsData? = try {
        NyBffJson.gson.fromJson(
            NyConfigV2.getVipMemberDisplaySettingsJson(),
            VIPMemberDisplaySettingsData::class.java
        )
    } catch (e: JsonSyntaxException) {
        null
    }

    override val type: CmsModuleEnum = CmsModuleEnum.MemberCard

    override fun onVisibleRangeChanged(firstPosition: Int, lastPosition: Int) {
    }

    override fun onDataChanged(data: List<ICmsItem<*>>) {
        // This replaces the positions on every list change; it is empty while the feature is
        // disabled.
        cardPositions = findMemberCardPositions(data)
    }

    private fun findMemberCardPositions(data: List<ICmsItem<*>>): List<Int> {
        val memberCardIndex = mutableListOf<Int>()
        // When the feature is disabled, no index is collected, whatever the items are.
        if (isMemberCardEnabled()) {
            data.forEachIndexed { index, item ->
                // item type of the member card module
                if (item.type == 21) {
                    memberCardIndex.add(index)
                }
            }
        }
        return memberCardIndex
    }

    private fun isMemberCardEnabled(): Boolean {
        // All four checks must pass; evaluation stops at the first false one.
        return CmsConfig.getInstance().isCmsEnabled() &&
                LoginStatusHelper.isLoggedIn() &&
                NyConfigV2.isMemberModuleEnabled() &&
                NyConfigV2.getMemberCardConfig().isEnabled()
    }

    override fun addModuleResponse(moduleResponse: CmsModuleResponse<*, *>) {
        moduleResponses.add(moduleResponse)
    }

    override fun onLifecycleStateChanged(state: Lifecycle.Event) {
        if (state == Lifecycle.Event.ON_RESUME) {
            // Only ON_RESUME refreshes the data; other events are ignored.
            updateData()
        }
    }

    override fun updateData() {
        // When the feature is disabled, nothing is launched and the last pushed card stays.
        if (isMemberCardEnabled()) {
            scope.launch {
                try {
                    fetchAPI()
                } catch (e: Throwable) {
                    // Errors from either push and from collecting the flows end here rather than
                    // escaping the coroutine.
                    ApiErrorHandler.handleError(e)
                }
            }
        }
    }

    suspend fun fetchAPI() {
        // The loading state is pushed with whatever data the card held from the previous fetch.
        memberCard = memberCard.copy(isLoading = true)
        updateModuleData(
            cardPositions,
            moduleResponses.map {
                parseMemberCard(memberCard, it)
            }
        )

        // collect suspends until the combined flow completes, and every emission pushes a
        // non-loading card.
        getComplexMemberInfo()
            .collect {
                memberCard = memberCard.copy(isLoading = false)
                updateModuleData(
                    cardPositions,
                    moduleResponses.map {
                        parseMemberCard(memberCard, it)
                    }
                )
            }
    }

    suspend fun getComplexMemberInfo(): Flow<Unit> {
        val complexMemberInfo = repo.getComplexMemberInfo(
            NyConfigV2.getShopId(),
            NyConfigV2.getLanguage(),
            NyConfigV2.useMembershipCardApi()
        )
            .catch { emit(ComplexMemberInfoRoot()) }
        // combine emits once both sources have emitted, then again whenever either source emits.
        return combine(
            repo.getMemberInfo(NyConfigV2.getShopId())
                .catch { emit(MemberInfoDataRoot()) },
            complexMemberInfo
        ) { memberInfoRoot, complexMemberInfoRoot ->
            updateMemberCard(
                memberInfoRoot,
                complexMemberInfoRoot.data
            )
        }
    }

    fun parseMemberCard(
        prevMemberCard: CmsMemberCard,
        moduleResponse: CmsModuleResponse<*, *>
    ): CmsModuleWrapper<CmsMemberCard> {
        val cmsData = CmsMemberCardParser(prevMemberCard).parse(moduleResponse)
        // first() throws if the parser yields no wrapper, and that exception reaches updateData's
        // handler.
        return cmsData.first()
    }

    fun updateMemberCard(
        memberInfoData: MemberInfoDataRoot,
        data: ComplexMemberInfoRoot.ComplexMemberInfoData?
    ) {
        // These fields are overwritten on every call; missing data gives empty strings or a null
        // tier.
        memberCard = memberCard.copy(
            settings = vipSettings,
            fullName = memberInfoData.data?.fullName.orEmpty(),
            avatarUrl = data?.avatarUrl.orEmpty(),
            crmMemberTier = data?.crmMemberTierData
        )

        val cardInfoList = data?.memberTierSettings
        // With no tier data, the member is treated as level 0.
        val currentTierData = data?.crmMemberTierData?.crmMemberTierLevel ?: 0
        val currentTier = cardInfoList?.firstOrNull { it.level == currentTierData }
        val nextTier = findNextTierSettings(cardInfoList, currentTierData)
        // all() is true for an empty list, so without tier settings the renewal branch runs and
        // the price becomes null.
        val isHighestTier = cardInfoList.orEmpty()
            .all { it.level <= currentTierData }

        // With levels 1, 2 and 3, current level 2 and level 3 hidden, nextTier is null but
        // isHighestTier is false, so the else branch sets a null price.
        if (nextTier == null && isHighestTier) {
            val renewRequirement = currentTier?.renewConditionList
                .orEmpty()
                .firstOrNull {
                    // Only the "TradesSum" condition supplies the price; any other condition type
                    // is ignored.
                    it.Type == "TradesSum"
                }?.Value
            memberCard = memberCard.copy(
                renewalOrUpgradePrice = renewRequirement
            )
        } else {
            val upgradeRequirement = nextTier?.upgradeConditionList
                .orEmpty()
                .firstOrNull {
                    it.Type == "TradesSum"
                }?.Value
            memberCard = memberCard.copy(
                renewalOrUpgradePrice = upgradeRequirement
            )
        }

        if (NyConfigV2.useMembershipCardApi()) {
            val targetMembershipCard = data?.membershipCards.orEmpty()
                .firstOrNull {
                    it.isDefault == true
                }
            // Without a default card, memberDefaultCard keeps its previous value.
            if (targetMembershipCard != null) {
                memberCard = memberCard.copy(
                    memberDefaultCard = MemberCard(
                        targetMembershipCard.membershipCardCode,
                        targetMembershipCard.imageUrl
                    ),
                )
            }
            targetMembershipCard?.let {
                // Points and wallet values are copied only when settings parsed and either display
                // flag is on.
                if (vipSettings != null &&
                    (vipSettings?.IsShowLoyaltyPointInfo == true ||
                            vipSettings?.isEnableStoredValue == true)
                ) {
                    memberHelper?.setMembershipCardCode(it.membershipCardCode)
                    memberCard = memberCard.copy(
                        point = it.points,
                        pointToDollars = it.pointsToDollars,
                        walletAmount = it.walletAmount
                    )
                }
            }
        }
    }

    fun isVisibleLevel(memberTierSettings: MemberTierSettings): Boolean {
        // A null flag counts as visible.
        return memberTierSettings.isHiddenLevel != true
    }

    fun findNextTierSettings(
        cardInfoList: List<MemberTierSettings>?,
        currentTierData: Int
    ): MemberTierSettings? {
        // This takes the first match in list order, so the result is the nearest higher level only
        // if the list is sorted by level.
        return cardInfoList?.firstOrNull {
            it.level > currentTierData && isVisibleLevel(it)
        }
    }

}
