/*
 * Backs the member zone screen: it loads member data from many endpoints through MemberZoneRepoV3,
 * stores the results in that repository, and hands state and one-off UI signals to observers as
 * LiveData. fetchMemberZoneData runs two combined batches of calls in order. The second batch
 * reads what the first stored (personal info, CRM tier card id, display settings), and only then
 * is status and profile data copied into MemberHelper and a synced MemberWrapper published.
 * Logout, password routing, Line binding, photo upload and delete each launch their own coroutine
 * on viewModelScope, while navigation and refresh post events directly. Failures are funneled into
 * loggerApiError.
 */
package com.torlanix.memberzone.v3

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.agatha.event.LoggerApiErrorEvent
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.launchEx
import com.torlanix.base.viewmodel.LiveDataUtils
import com.torlanix.data.model.memberzone.BindingLineMemberResult
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import com.torlanix.data.model.memberzone.ShippingStatus
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.memberzone.MemberStatusEnum
import com.torlanix.memberzone.PhotoControllerViewModel
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.memberzone.v2.MemberWrapper
import com.torlanix.memberzone.v2.PresentStatusType
import com.torlanix.memberzone.v3.data.MemberZoneV3Event
import com.torlanix.memberzone.v3.data.MemberZoneV3NavigationEvent
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import com.torlanix.referee.EmployeeReferralInfoWrapper
import com.torlanix.shopapp.ShopContractSettingUtils
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * memberZoneRepo defaults to a fresh repository, so tests can pass their own; every value the
 * screen reads later is cached in it and re-read through syncMemberWrapper.
 */
class MemberZoneViewModelV3(
    private val memberHelper: MemberHelper,
    private val localeConfig: LocaleConfig,
    private val memberZoneRepo: MemberZoneRepoV3 = MemberZoneRepoV3(),
) : ViewModel(), PhotoControllerViewModel {

    /**
     * Posted after a full fetch, after a photo upload check, and set directly by
     * refreshMemberWrapper; each time it carries memberZoneRepo.syncMemberWrapper() rather than a
     * locally built object.
     */
    private val _memberWrapper = MutableLiveData<MemberWrapper>()
    val memberWrapper: LiveData<MemberWrapper>
        get() = _memberWrapper

    /**
     * Read on every access from MemberHelper, so it is not cached here.
     */
    val memberZoneTitle: String
        get() = memberHelper.memberZoneTitle

    /**
     * Posted only when both API batches finish without throwing, and re-triggered by
     * updateMemberWrapper; a failed fetch never posts it.
     */
    private val _memberZoneDataFinish = MutableLiveData<MemberZoneV3Event.GetMemberZoneDataFinish>()
    val memberZoneDataFinish: LiveData<MemberZoneV3Event.GetMemberZoneDataFinish>
        get() = _memberZoneDataFinish

    private val _forceReLogin = MutableLiveData<MemberZoneV3Event.ForceReLogin>()
    val forceReLogin: LiveData<MemberZoneV3Event.ForceReLogin>
        get() = _forceReLogin

    /**
     * Posted with true from a failed fetchMemberZoneData and from refreshMemberWrapper when no VIP
     * data is saved yet.
     */
    private val _apiError = MutableLiveData<MemberZoneV3Event.ShowApiError>()
    val apiError: LiveData<MemberZoneV3Event.ShowApiError>
        get() = _apiError

    /**
     * Shared error sink: every launchEx onError and most per-call catch blocks in this class post
     * here, so one observer sees all logged failures.
     */
    private val _loggerApiError = MutableLiveData<LoggerApiErrorEvent>()
    val loggerApiError: LiveData<LoggerApiErrorEvent>
        get() = _loggerApiError

    private val _doLogout = MutableLiveData<MemberZoneV3Event.DoLogout>()
    val doLogout: LiveData<MemberZoneV3Event.DoLogout>
        get() = _doLogout

    private val _refreshView = MutableLiveData<MemberZoneV3Event.RefreshView>()
    val refreshView: LiveData<MemberZoneV3Event.RefreshView>
        get() = _refreshView

    private val _lineBindingEntryDialog = MutableLiveData<MemberZoneV3Event.ShowLineBindingEntryDialog>()
    val lineBindingEntryDialog: LiveData<MemberZoneV3Event.ShowLineBindingEntryDialog>
        get() = _lineBindingEntryDialog

    private val _suggestUpdateAppVersionPopup = MutableLiveData<MemberZoneV3Event.ShowSuggestUpdateAppVersionPopup>()
    val suggestUpdateAppVersionPopup: LiveData<MemberZoneV3Event.ShowSuggestUpdateAppVersionPopup>
        get() = _suggestUpdateAppVersionPopup

    private val _presentDialog = SingleLiveEvent<MemberZoneV3Event.ShowPresentDialog>()
    val presentDialog: LiveData<MemberZoneV3Event.ShowPresentDialog>
        get() = _presentDialog

    private val _presentErrorDialog = SingleLiveEvent<MemberZoneV3Event.ShowPresentErrorDialog>()
    val presentErrorDialog: LiveData<MemberZoneV3Event.ShowPresentErrorDialog>
        get() = _presentErrorDialog

    private val _navigationEvent = MutableLiveData<MemberZoneV3NavigationEvent>()
    val navigationEvent: LiveData<MemberZoneV3NavigationEvent>
        get() = _navigationEvent

    /**
     * True while a photo upload coroutine runs, false when it ends or fails.
     */
    private val _flagState = MutableLiveData<Boolean>()
    val flagState: LiveData<Boolean>
        get() = _flagState

    private val _memberNotBindLine = SingleLiveEvent<MemberZoneV3Event.MemberNotBindLine>()
    val memberNotBindLine: LiveData<MemberZoneV3Event.MemberNotBindLine>
        get() = _memberNotBindLine

    private val _lineChannelId = MutableLiveData<String>()
    val lineChannelId: LiveData<String>
        get() = _lineChannelId

    private val _bindingLineMemberResult = MutableLiveData<BindingLineMemberResult>()
    val bindingLineMemberResultOf: LiveData<BindingLineMemberResult>
        get() = _bindingLineMemberResult

    /**
     * Created on first access, either when progressBar/toast is observed or when this class first
     * posts to it.
     */
    private val showToastEvent: SingleLiveEvent<MemberZoneV3Event.ShowToast> by lazy {
        SingleLiveEvent<MemberZoneV3Event.ShowToast>()
    }

    private val deletePhotoResultEvent: SingleLiveEvent<MemberZoneV3Event.ShowDeletePhotoResult> by lazy {
        SingleLiveEvent<MemberZoneV3Event.ShowDeletePhotoResult>()
    }

    private val progressBarEvent: SingleLiveEvent<MemberZoneV3Event.ShowProgressBar> by lazy {
        SingleLiveEvent<MemberZoneV3Event.ShowProgressBar>()
    }

    private val goToResetPasswordPageEvent: SingleLiveEvent<MemberZoneV3Event.GoToResetPasswordPage> by lazy {
        SingleLiveEvent<MemberZoneV3Event.GoToResetPasswordPage>()
    }

    private val passwordNotSetPopupEvent: SingleLiveEvent<MemberZoneV3Event.ShowPasswordNotSetPopup> by lazy {
        SingleLiveEvent<MemberZoneV3Event.ShowPasswordNotSetPopup>()
    }

    val progressBar: LiveData<MemberZoneV3Event.ShowProgressBar>
        get() = progressBarEvent

    val toast: LiveData<MemberZoneV3Event.ShowToast>
        get() = showToastEvent

    val goToResetPasswordPage: LiveData<MemberZoneV3Event.GoToResetPasswordPage>
        get() = goToResetPasswordPageEvent

    val deletePhotoResult: LiveData<MemberZoneV3Event.ShowDeletePhotoResult>
        get() = deletePhotoResultEvent

    val passwordNotSetPopup: LiveData<MemberZoneV3Event.ShowPasswordNotSetPopup>
        get() = passwordNotSetPopupEvent

    /**
     * True whenever MemberUtils does not report the repository's cached status as normal,
     * including before any data has loaded, if the repository reports it that way.
     */
    val isMemberStatusUnknown: Boolean
        get() = !MemberUtils.isNormalMemberStatus(memberZoneRepo.vipMemberStatusTypeDef)

    /**
     * A null or empty avatar URL in the cached personal info counts as no photo; the value
     * refreshes after checkPhotoUploadResult re-syncs the wrapper.
     */
    val hasPhoto: Boolean
        get() = !memberZoneRepo.memberWrapper.memberPersonalInfo.avatarUrl.isNullOrEmpty()

    // region Update MemberHelper data
    private fun updateMemberInfo() {
        // When neither member module is enabled the cached status and profile are never copied
        // into MemberHelper, even if the fetch succeeded.
        val isMemberModuleShow = NyConfigV2.isModuleEnabled(Modules.LocationMember) ||
            NyConfigV2.isModuleEnabled(Modules.MemberModule)
        if (!isMemberModuleShow) return

        // A null vipMemberDataRoot, for example before step 1 has stored it, skips the update
        // entirely.
        memberZoneRepo.vipMemberDataRoot?.let { vipMemberDataRoot ->
            val statusTypeDef = vipMemberDataRoot.datum?.vipMember?.statusTypeDef
            // Only a non-null status that MemberUtils reports as normal is saved; a null
            // status saves nothing.
            if (statusTypeDef != null && MemberUtils.isNormalMemberStatus(statusTypeDef)) {
                memberHelper.saveStatusTypeDef(vipMemberDataRoot)
                // Name and gender are copied only for a normal status; a missing vipMemberInfo
                // leaves MemberHelper's previous values in place.
                vipMemberDataRoot.datum?.vipMemberInfo?.let { info ->
                    memberHelper.setFullName(info.fullName)
                    memberHelper.setGender(info.gender)
                }
            }
        }
    }

    /**
     * Called from the step 1 combine block with the already-cast results; it writes every value
     * into the repository first, then mirrors part of it into MemberHelper.
     */
    private fun updateMemberData(
        memberTierCalculateDescription: String?,
        member: VipMemberDataRoot,
        display: VIPMemberDisplaySettings,
        settingList: MemberzoneSettingListReturnCode,
        crmMember: CrmMemberTierData?,
        personalInfo: MemberPersonalInfoWrapper,
        referralInfo: EmployeeReferralInfoWrapper
    ) {
        // These setters must run before the MemberHelper calls below, because setVipMemberData
        // reads the root back out of memberZoneRepo.memberWrapper rather than using the member
        // argument.
        memberZoneRepo.setMemberZoneDescription(memberTierCalculateDescription)
        memberZoneRepo.setVipMemberDataRoot(member)
        memberZoneRepo.setCrmMemberTierData(crmMember)
        memberZoneRepo.setVipMemberDisplaySettings(display)
        memberZoneRepo.setMemberSettingList(settingList)
        memberZoneRepo.setMemberPersonalInfo(personalInfo)
        memberZoneRepo.setRefereeInfo(referralInfo)

        // 更新 memberHelper 中的客製化的會員資料
        memberHelper.setVipMemberData(memberZoneRepo.memberWrapper.vipMemberDataRoot)
        // The barcode, its type and the e-invoice carrier come straight from the new member data;
        // a null card or info is passed through to MemberHelper as null.
        memberHelper.saveBarcode(member.datum?.vipShopMemberCard)
        memberHelper.saveBarcodeType(member.datum?.vipShopMemberCard)
        memberHelper.setEinvoiceCarrier(member.datum?.vipMemberInfo?.carrierCode)
    }
    // endregion

    // region Call Member APIs
    private suspend fun callMemberZoneDataAPIStep1(): Flow<Unit> {
        // Summary, tier description, personal info, referral profile and reward point flags fail
        // silently to null; most other sources log the error to loggerApiError first.
        val memberLocationTradesSummaryFlow = memberZoneRepo.getMemberLocationTradesSummary(NyConfigV2.getShopId())
            .catch { emit(null) }

        val memberTierCalculateDescriptionFlow = memberZoneRepo.getMemberTierCalculateDescription(NyConfigV2.getShopId())
            .catch { emit(null) }

        // The LocationMember module flag is passed so the repository can request the matching VIP
        // info variant.
        val vipMemberFlow = memberZoneRepo.getVipInfo(NyConfigV2.getShopId(), NyConfigV2.isModuleEnabled(Modules.LocationMember))
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        val vipMemberDisplaySettingsFlow = memberZoneRepo.getVIPMemberDisplaySettings(NyConfigV2.getShopId())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        val memberZoneSettingListFlow = memberZoneRepo.getMemberZoneSettingList(NyConfigV2.getShopId())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        // With CRM off, a one-value null flow fills the slot so combine still fires and the array
        // indexes stay aligned.
        val crmMemberTierFlow = if (ShopContractSettingUtils.isCrmEnabled()) {
            memberZoneRepo.getCrmMemberTier(NyConfigV2.getShopId())
                .catch {
                    _loggerApiError.postValue(LoggerApiErrorEvent(it))
                    emit(null)
                }
        } else {
            flow { emit(null) }
        }

        val memberPersonalInfoFlow = memberZoneRepo.getMemberInfo(NyConfigV2.getShopId())
            .catch { emit(null) }

        val employeeReferralInfoFlow = memberZoneRepo.getRefereeProfile(NyConfigV2.getShopId())
            .catch { emit(null) }

        val customLinkSettingsFlow = memberZoneRepo.getVipMemberCustomLinkSettings(NyConfigV2.getShopId())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        // The app version name is sent with each present status request.
        val nonVipPresentFlow = memberZoneRepo.getNonVIPOpenCardPresentStatus(NyConfigV2.getShopId(), Utils.getAppVersionName())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        val openCardPresentFlow = memberZoneRepo.getOpenCardPresentStatus(NyConfigV2.getShopId(), Utils.getAppVersionName())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        val birthdayPresentFlow = memberZoneRepo.getBirthdayPresentStatus(NyConfigV2.getShopId(), Utils.getAppVersionName())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        val openCardV2PresentValidationFlow = memberZoneRepo.getOpenCardValidation(NyConfigV2.getShopId())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        val crmShopMemberCardInfoFlow = if (ShopContractSettingUtils.isCrmEnabled()) {
            memberZoneRepo.getCrmShopMemberCardInfo(NyConfigV2.getShopId())
                .catch {
                    _loggerApiError.postValue(LoggerApiErrorEvent(it))
                    emit(null)
                }
        } else {
            flow { emit(null) }
        }

        val shippingStatusFlow = memberZoneRepo.getShippingStatusForUser(NyConfigV2.getShopId())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        val memberPresentWithPurchaseFlow = memberZoneRepo.getMemberPresentWithPurchase(NyConfigV2.getShopId())
            .catch {
                _loggerApiError.postValue(LoggerApiErrorEvent(it))
                emit(null)
            }

        // This source has no catch, so when store credit is enabled a failure here propagates out
        // of combine and the whole fetch ends in the onError path.
        val storeCreditAccountFlow = if (!NyConfigV2.isStoreCreditAccountEnabled()) {
            flow {
                emit(null)
            }
        } else {
            memberZoneRepo.getStoreCreditAccount(NyConfigV2.getShopId(), localeConfig.switchLanguage)
        }

        // A failed call emits null, which later reads as false through the == true check.
        val shouldShowRewardPointListEntryFlow = memberZoneRepo.shouldShowRewardPointListEntry(NyConfigV2.getShopId())
            .catch { emit(null) }

        // The order here defines the indexes used in the combine block below; the summary (index
        // 0), the present statuses (9 to 12), purchase presents (15) and store credit (16) are not
        // read in that block.
        val callRequiredApiFlows = arrayOf<Flow<Any?>>(
            memberLocationTradesSummaryFlow,
            memberTierCalculateDescriptionFlow,
            vipMemberFlow,
            vipMemberDisplaySettingsFlow,
            memberZoneSettingListFlow,
            crmMemberTierFlow,
            memberPersonalInfoFlow,
            employeeReferralInfoFlow,
            customLinkSettingsFlow,
            nonVipPresentFlow,
            openCardPresentFlow,
            birthdayPresentFlow,
            openCardV2PresentValidationFlow,
            crmShopMemberCardInfoFlow,
            shippingStatusFlow,
            memberPresentWithPurchaseFlow,
            storeCreditAccountFlow,
            shouldShowRewardPointListEntryFlow
        )

        // combine waits for every flow to emit once, so each source must emit at least once or the
        // block never runs; that is why the failures above emit null instead of ending empty.
        // Indexes follow the array order, so reordering the array shifts these casts. Indexes 2,
        // 3, 4, 6 and 7 are cast to non-null types, so a null from a failed vipMember, display
        // settings, setting list, personal info or referral call throws here and ends in the
        // launchEx onError path. The custom link settings (index 8), the CRM shop card (index 13) and
        // the shipping status (index 14) are handed to the repo, whose wrapper the page's sections read;
        // so is whether the shop lists reward point activities (index 17), which shows the reward point row.
        return combine(*callRequiredApiFlows) { results ->
            memberZoneRepo.setVipMemberDisplayLink(results[8] as VipMemberDisplayLink?)
            memberZoneRepo.setMemberCard(results[13] as CrmShopMemberCard?)
            memberZoneRepo.setShippingStatus(results[14] as ShippingStatus?)
            // Only an explicit true shows the row; false and a failed call's null both hide it.
            memberZoneRepo.setMemberVisibility(results[17] == true)
            updateMemberData(
                results[1] as String?,
                results[2] as VipMemberDataRoot,
                results[3] as VIPMemberDisplaySettings,
                results[4] as MemberzoneSettingListReturnCode,
                results[5] as CrmMemberTierData?,
                results[6] as MemberPersonalInfoWrapper,
                results[7] as EmployeeReferralInfoWrapper
            )
        }
    }

    /**
     * Must be called after step 1 has been collected, because it reads personal info, CRM tier
     * data and display settings that step 1 stored in the repository.
     */
    private suspend fun callMemberZoneDataAPIStep2(): Flow<Unit> {
        // Stamp points, card meta, card details and loyalty points fail silently to null; only the
        // promotion list logs its error.
        val stampPointInfoFlow = memberZoneRepo.getStampPointData(NyConfigV2.getShopId())
            .catch { emit(null) }

        // With membership cards disabled, both card flows become single null emissions so combine
        // still fires.
        val membershipCardMetaFlow = if (!NyConfigV2.isMembershipCardEnabled()) flow {
            emit(null)
        } else memberZoneRepo.fetchMemberCardMeta()
            .catch { emit(null) }

        // Snapshot of the personal info stored by step 1, taken before any step 2 call runs and
        // written back once all six sources have emitted.
        val memberPersonalInfo = memberZoneRepo.memberWrapper.memberPersonalInfo

        // 檢查是否開啟電子實體卡功能
        val memberCardsDetailDataFlow = if (!NyConfigV2.isMembershipCardEnabled()) flow {
            emit(null)
        } else {
            // 如果沒有電子實體卡就不去 call api
            memberPersonalInfo.memberDefaultCard?.code?.let { cardCode ->
                memberZoneRepo.fetchMemberCardsDetail(listOf(cardCode))
                    .catch { emit(null) }
            } ?: flow {
                emit(null)
            }
        }

        // Not wrapped in catch, so a failure here aborts the fetch into the onError path.
        val membershipMessageInfoFlow = memberZoneRepo.getMemberCollectionIdsFlow(ErrorDisplayCodeUtil.Page.MemberZone)

        // The card id comes from the CRM tier data step 1 stored; with CRM disabled or missing
        // data it falls back to 0.
        val promotionListFlow = memberZoneRepo.getShopPromotionDiscountList(
            "Newest",
            "All",
            "AndroidApp",
            memberZoneRepo.memberWrapper.crmMemberTierData?.Data?.MemberCardId ?: 0
        ).catch {
            _loggerApiError.postValue(LoggerApiErrorEvent(it))
            emit(null)
        }

        // Display settings were stored non-null by step 1, since a null there would have thrown in
        // the step 1 cast before this runs.
        val loyaltyPointsFlow = if (memberZoneRepo.memberWrapper.vipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
            memberZoneRepo.getLoyaltyPoints(NyConfigV2.getShopId())
                .catch { emit(null) }
        } else {
            flow {
                emit(null)
            }
        }

        // The combine block ignores every result, so any effect of these calls on the screen comes
        // from what the repository methods do themselves.
        val callRequiredApiFlows = arrayOf<Flow<Any?>>(
            stampPointInfoFlow,
            membershipCardMetaFlow,
            memberCardsDetailDataFlow,
            promotionListFlow,
            loyaltyPointsFlow,
            membershipMessageInfoFlow,
        )

        return combine(*callRequiredApiFlows) { _ ->
            memberZoneRepo.setMemberPersonalInfo(memberPersonalInfo)
        }
    }

    /**
     * Order matters: step 1 stores the data step 2 reads, updateMemberInfo reads the stored VIP
     * root, and only then is the wrapper synced and the finish event posted; any throw skips all
     * later steps.
     */
    fun fetchMemberZoneData() {
        viewModelScope.launchEx(
            true,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
                _apiError.postValue(MemberZoneV3Event.ShowApiError(true))
            },
        ) {
            // collect() runs each combine to completion, so step 2's flows are built only after
            // step 1's values are stored.
            callMemberZoneDataAPIStep1().collect()
            callMemberZoneDataAPIStep2().collect()

            updateMemberInfo()

            _memberWrapper.postValue(memberZoneRepo.syncMemberWrapper())
            _memberZoneDataFinish.postValue(MemberZoneV3Event.GetMemberZoneDataFinish)
        }
    }
    // endregion

    fun refreshMemberWrapper() {
        // Re-publishes cached data without network calls when VIP data was already saved;
        // otherwise the screen gets the same API error event as a failed fetch.
        if (memberZoneRepo.isVipDataSaved()) {
            updateMemberWrapper()
        } else {
            _apiError.postValue(MemberZoneV3Event.ShowApiError(true))
        }
    }

    /**
     * A failure only logs, so doLogout is posted only when getLoginToken returns without throwing.
     */
    fun endSession() {
        viewModelScope.launchEx(
            true,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            }
        ) {
            // The token result is ignored; only the call's completion matters.
            memberZoneRepo.getLoginToken()

            _doLogout.postValue(MemberZoneV3Event.DoLogout)
        }
    }

    fun getCellPhoneInfo() {
        // Shown before launching and hidden on both the success and the error path.
        progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(true))
        viewModelScope.launchEx(
            true,
            onError = { _, throwable ->
                progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            }
        ) {
            val cellPhoneInfo = memberZoneRepo.getAccountBindingStatus().data?.cellphone
            progressBarEvent.postValue(MemberZoneV3Event.ShowProgressBar(false))

            // A null cellphone block, or isSetPassword null or false, all lead to the
            // password-not-set popup; only an explicit true opens the reset page, with missing
            // country code or number sent as empty strings.
            if (cellPhoneInfo != null && cellPhoneInfo.isSetPassword == true) {
                goToResetPasswordPageEvent.postValue(
                    MemberZoneV3Event.GoToResetPasswordPage(
                        countryCode = cellPhoneInfo.countryCode.orEmpty(),
                        phoneNumber = cellPhoneInfo.cellphone.orEmpty()
                    )
                )
            } else {
                passwordNotSetPopupEvent.postValue(MemberZoneV3Event.ShowPasswordNotSetPopup)
            }
        }
    }

    // region Line Binding
    fun shouldShowLineBinding(): Boolean {
        // Returns false until VIP data has been saved, so calling it before a fetch never shows
        // the binding entry.
        val vipMemberInfoDataSaved = memberZoneRepo.isVipDataSaved()
        if (!vipMemberInfoDataSaved) return false

        // 檢查是否為一般會員 or 地理會員
        val userIsNormalMember = NyConfigV2.isModuleEnabled(Modules.MemberModule) && memberHelper.typeDef.isEmpty()
        if (userIsNormalMember) return true

        // Otherwise any of three cases shows it. Example: only LocationMember enabled and typeDef
        // equal to LocationVip's name, ignoring case, makes the first two false, so the result is
        // the repository's saved-member flag.
        val userIsNormalMemberWithoutLineBind = NyConfigV2.isModuleEnabled(Modules.MemberModule) &&
            memberHelper.typeDef.equals(
                MemberStatusEnum.Normal.getName(),
                ignoreCase = true
            )
        val userIsNotLocationAndEcPresentVIPMember = NyConfigV2.isModuleEnabled(Modules.LocationMember) &&
            !memberHelper.typeDef.equals(
                MemberStatusEnum.LocationVip.getName(),
                ignoreCase = true
            )

        return userIsNormalMemberWithoutLineBind ||
            userIsNotLocationAndEcPresentVIPMember ||
            memberZoneRepo.isMemberDataSavedFlag()
    }

    /**
     * Posts the dialog event only when shouldShowLineBinding is true; otherwise nothing is posted.
     */
    fun triggerLineBindingFlow() {
        viewModelScope.launchEx(
            false,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            }
        ) {
            if (shouldShowLineBinding()) {
                _lineBindingEntryDialog.postValue(MemberZoneV3Event.ShowLineBindingEntryDialog)
            }
        }
    }

    /**
     * The phone, country code and country profile id come from MemberHelper; a profile id that is
     * not a number is sent as null. Only the first emission of the bind flow is used.
     */
    fun bindLineMember(accessToken: String) {
        viewModelScope.launchEx(
            true,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            }
        ) {
            val result = memberZoneRepo.bindLineMember(
                memberHelper.cellPhone,
                NyConfigV2.getShopId(),
                accessToken,
                Utils.getAppVersionName(),
                memberHelper.memberCountryCode,
                memberHelper.countryProfileId.toIntOrNull(),
            ).first()
            // A null returnCode maps to Unknown; any present code is mapped by
            // BindingLineMemberResult.from.
            _bindingLineMemberResult.postValue(
                result.returnCode?.let { BindingLineMemberResult.from(it) } ?: BindingLineMemberResult.Unknown
            )
        }
    }

    fun getLineJoiningRewardInfo(appVer: String, lang: String) {
        viewModelScope.launchEx(
            true,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            }
        ) {
            // The reward data is cached in the repository, then RefreshView tells observers to
            // re-read it.
            memberZoneRepo.setLineJoiningRewardInfoData(
                memberZoneRepo.getLineJoiningRewardInfo(NyConfigV2.getShopId(), appVer, lang).first().data
            )
            _refreshView.postValue(MemberZoneV3Event.RefreshView)
        }
    }

    fun fetchLineChannelId() {
        viewModelScope.launchEx(
            true,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            }
        ) {
            // A missing login channel id is posted as an empty string, so observers always receive
            // a value on success.
            _lineChannelId.postValue(
                memberZoneRepo.getLineOAChannelInfo(NyConfigV2.getShopId()).first().data.loginChannelId ?: ""
            )
        }
    }

    fun getMemberBoundLineState() {
        viewModelScope.launchEx(
            true,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            }
        ) {
            // Uses the VIP member id cached in the repository; a null or false result counts as
            // not bound and posts memberNotBindLine, and nothing is posted when bound.
            val isBoundLine = memberZoneRepo.getMemberIsLineBinding(NyConfigV2.getShopId(), memberZoneRepo.vipMemberId)
                .first().data == true
            if (!isBoundLine) {
                _memberNotBindLine.postValue(MemberZoneV3Event.MemberNotBindLine)
            }
        }
    }
    // endregion

    // region Photo logic
    override fun startUploadMemberPhoto(imageBytes: ByteArray) {
        // First asks the repository for an upload container, then hands its fields and URL to
        // uploadPhotoToS3, which runs in its own coroutine, so this one ends right after starting
        // it.
        viewModelScope.launchEx(
            false,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            },
        ) {
            val requestContainerResponse = memberZoneRepo.uploadMemberPhoto(NyConfigV2.getShopId())

            // Field values are converted with toString; a response without data gives an empty
            // field map and an empty URL.
            uploadPhotoToS3(
                requestFields = requestContainerResponse.data?.fields?.mapValues { it.value.toString() } ?: emptyMap(),
                url = requestContainerResponse.data?.uploadUrl.orEmpty(),
                imageBytes = imageBytes
            )
        }
    }

    /**
     * flagState is true only for the upload itself: checkPhotoUploadResult starts a separate
     * coroutine, so false is posted right after the check is started, not after it finishes. A
     * failed upload also posts false, and the check does not run.
     */
    private fun uploadPhotoToS3(requestFields: Map<String, String>, url: String, imageBytes: ByteArray) {
        viewModelScope.launchEx(
            false,
            onError = { _, throwable ->
                _flagState.postValue(false)
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            },
        ) {
            _flagState.postValue(true)
            memberZoneRepo.uploadPhotoToS3(url, requestFields, imageBytes)
            checkPhotoUploadResult()
            _flagState.postValue(false)
        }
    }

    /**
     * Only success posts a result, always true; a failure is logged and no result event is sent,
     * and the wrapper is not re-synced here.
     */
    override fun deleteMemberPhoto() {
        viewModelScope.launchEx(
            false,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            },
        ) {
            memberZoneRepo.removeMemberPhoto(NyConfigV2.getShopId())

            deletePhotoResultEvent.postValue(MemberZoneV3Event.ShowDeletePhotoResult(true))
        }
    }

    /**
     * After the repository checks the upload, the wrapper is re-synced so memberWrapper observers
     * and hasPhoto see the new avatar.
     */
    private fun checkPhotoUploadResult() {
        viewModelScope.launchEx(
            false,
            onError = { _, throwable ->
                _loggerApiError.postValue(LoggerApiErrorEvent(throwable))
            },
        ) {
            memberZoneRepo.checkMemberPhotoUpload(NyConfigV2.getShopId())
            _memberWrapper.postValue(memberZoneRepo.syncMemberWrapper())
        }
    }
    // endregion

    fun navigateToMemberRightPage() {
        // No event is posted while VIP data has not been loaded.
        if (memberZoneRepo.vipMemberDataRoot != null) {
            _navigationEvent.postValue(MemberZoneV3NavigationEvent.GoToMemberRightPage)
        }
    }

    /**
     * Routes on the CRM card source type by comparing it with the enum's string form: Coupon opens
     * the detail page with the id, ECoupon the product page with the id, and any other value, null
     * included, triggers the update app version popup.
     */
    fun navigateToPresentPage() {
        val id = memberZoneRepo.crmCardSourceId
        val status = memberZoneRepo.crmCardSourceType

        when {
            status == PresentStatusType.Coupon.toString() -> {
                _navigationEvent.postValue(MemberZoneV3NavigationEvent.GoToCouponDetailPage(id))
            }

            status == PresentStatusType.ECoupon.toString() -> {
                _navigationEvent.postValue(MemberZoneV3NavigationEvent.GoToCouponProductPage(id))
            }

            else -> {
                LiveDataUtils.trigger(_suggestUpdateAppVersionPopup)
            }
        }
    }

    /**
     * Same routing on the VIP source fields, except that ECoupon opens the coupon main page
     * without passing the id.
     */
    fun navigateToCouponPage() {
        val id = memberZoneRepo.vipSourceId
        val status = memberZoneRepo.vipSourceType
        when {
            status == PresentStatusType.Coupon.toString() -> {
                _navigationEvent.postValue(MemberZoneV3NavigationEvent.GoToCouponDetailPage(id))
            }

            status == PresentStatusType.ECoupon.toString() -> {
                _navigationEvent.postValue(MemberZoneV3NavigationEvent.GoToCouponMainPage)
            }

            else -> {
                LiveDataUtils.trigger(_suggestUpdateAppVersionPopup)
            }
        }
    }

    /**
     * Builds the exception with a display code formatted for the member zone page; errorCode
     * defaults to "99" when not given.
     */
    @VisibleForTesting
    fun createDisplayCodeException(
        host: ErrorDisplayCodeUtil.Host,
        apiCode: String,
        errorCode: String = "99"
    ) = DisplayCodeException(
        ErrorDisplayCodeUtil.format(
            host,
            apiCode,
            errorCode,
            ErrorDisplayCodeUtil.Page.MemberZone
        )
    )

    /**
     * Uses setValue rather than postValue, so refreshMemberWrapper must be called on the main
     * thread; the finish event is then re-triggered so observers redraw as after a full fetch.
     */
    private fun updateMemberWrapper() {
        _memberWrapper.value = memberZoneRepo.syncMemberWrapper()
        LiveDataUtils.trigger(_memberZoneDataFinish)
    }

    companion object
}
