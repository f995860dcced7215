/*
 * Runs a member settings form: it loads the form fields, builds the post data, and saves through
 * either a plain create or update path or a registration path. The page type and the registration
 * settings choose between the two save paths. After a save succeeds, both paths call
 * checkOpenCardV2Status, which turns the present-validation return code into a gift dialog, an
 * error dialog, a caller-supplied V1 flow or a no-gift branch. Results reach the screen through
 * one-shot loading and event streams, plus plain LiveData for the binding button name, the member
 * items and the open-card V2 flag.
 */
package com.torlanix.memberzone.membersetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType
import com.torlanix.base.mvvm.SingleLiveEvent
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.VipMemberItemCommon
import com.torlanix.data.model.memberzone.VipMemberPostData
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.memberzone.presentvalidation.ReturnCode
import com.torlanix.memberzone.MemberStatusEnum
import com.torlanix.memberzone.membersetting.data.MemberZoneSettingDisplayData
import com.torlanix.memberzone.membersetting.data.MemberZoneSettingEvent
import com.torlanix.memberzone.membersetting.data.MemberZoneSettingPageType
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.views.OptionsCheckGroup
import kotlinx.coroutines.launch

class MemberZoneSettingViewModel(private val repo: MemberZoneSettingRepo) : ViewModel() {

    private val mutableLocationBindingName = MutableLiveData<String>()
    val locationBindingName: LiveData<String> = mutableLocationBindingName

    /**
     * Starts as false and stays false until fetchOpenCardV2ValidationStatus completes, so
     * observers see "disabled" before the check has run.
     */
    private val mutableOpenCardV2Enabled = MutableLiveData(false)
    val openCardV2Enabled: LiveData<Boolean> = mutableOpenCardV2Enabled

    /**
     * Each save sets this to true before launching and back to false in its finally block, so the
     * spinner clears on success, on a failed return code and on an exception alike.
     */
    private val mutableLoading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableEvent = SingleLiveEvent<MemberZoneSettingEvent>()
    val event: LiveData<MemberZoneSettingEvent> = mutableEvent

    /**
     * The repo is read once, on first access to displayData; later changes in the repo are not
     * reflected for the rest of this ViewModel's life.
     */
    private val displayDataLazy: Lazy<MemberZoneSettingDisplayData> = lazy {
        MemberZoneSettingDisplayData(
            isInfoSecurityEnable = repo.getMemberZoneDataSaver().getVipMemberDisplaySettings()?.Data?.IsInfoSecurityEnable ?: false,
            pageType = repo.getPageType(),
            memberStatus = MemberStatusEnum.from(repo.getMemberHelper().getTypeDef()),
            isShowLocationBindingButton = repo.getMemberZoneDataSaver().getVipMemberDisplaySettings()?.Data?.isShowLocationBindingButton ?: false,
            registerMustFillPageInfo = repo.getRegisterMustFillPageInfo(),
        )
    }

    internal val displayData: MemberZoneSettingDisplayData
        get() = displayDataLazy.value

    fun isVipMember(): Boolean {
        // True sends saveMemberData to createVipMember, false to updateVipMember.
        return repo.isLocationMemberOnly()
    }

    fun isVipMemberCardEnabled(): Boolean {
        return repo.getMemberZoneDataSaver().isVipMemberCardEnabled()
    }

    fun submitRegistrationSetting(data: VipMemberPostData, optionsStatus: OptionsCheckGroup.OptionsStatus) {
        val registrationSetting = displayData.registerMustFillPageInfo?.member

        // The registration path needs both conditions; a RegisterMustFill page with registration
        // disabled still goes through saveMemberData.
        val isRegisterMustFill = displayData.pageType == MemberZoneSettingPageType.RegisterMustFill &&
            MemberUtils.isRegistrationEnabled(registrationSetting)

        if (!isRegisterMustFill) {
            saveMemberData(data)
        } else {
            // A missing setting or card id falls back to card id 0; missing third-party or
            // shopping-cart flags fall back to false.
            val memberCardId = registrationSetting?.vipShopMemberCardId?.toInt() ?: 0
            val isEnableThirdPartyBindMember = registrationSetting?.registrationSettingEntity?.isEnableThirdPartyBindMember ?: false
            updateVIPMemberForRegistrationSetting(data, memberCardId, optionsStatus, isEnableThirdPartyBindMember, displayData.registerMustFillPageInfo?.isFromShoppingCart ?: false)
        }
    }

    fun saveMemberData(data: VipMemberPostData) {
        mutableLoading.value = true

        viewModelScope.launch {
            try {
                val vipSaveResult = if (isVipMember()) {
                    repo.createVipMember(data)
                } else {
                    repo.updateVipMember(data)
                }

                // Any code other than API0001 shows the server message, or an empty one if it is
                // null, and stops here; the finally block still clears loading.
                if (vipSaveResult.returnCode != ReturnCodeType.API0001.toString()) {
                    mutableEvent.value = MemberZoneSettingEvent.ShowErrorDialog(vipSaveResult.message ?: "")
                    return@launch
                }

                // The fresh member info is stored before the open-card check, so every branch
                // below runs with the saved data.
                val vipInfo = repo.getVipInfo()
                repo.saveVipMemberData(vipInfo)

                checkOpenCardV2Status(
                    doOpenCardV1Flow = {
                        val openCardPresentStatus = repo.getOpenCardPresentStatus()
                        if (repo.getPageType() != MemberZoneSettingPageType.Register && !isVipMemberCardEnabled()) {
                            mutableEvent.value = MemberZoneSettingEvent.ShowToast(repo.getFillSuccessMessage())
                        } else if (openCardPresentStatus.Data.EnablePresentBtn) {
                            mutableEvent.value = MemberZoneSettingEvent.ShowToast(repo.getFilledSuccessAndOpenCardMessage())
                        } else {
                            mutableEvent.value = MemberZoneSettingEvent.ShowToast(repo.getFillSuccessMessage())
                        }
                        emitClosePage()
                    },
                    doWhenNoGift = {
                        mutableEvent.value = MemberZoneSettingEvent.ShowToast(repo.getFillSuccessMessage())
                        emitClosePage()
                    },
                )
            } catch (error: Throwable) {
                // Exceptions from any repo call end here and no event is emitted, so the page
                // stays open.
                ApiErrorHandler.handleError(error)
            } finally {
                mutableLoading.value = false
            }
        }
    }

    private fun emitClosePage() {
        mutableEvent.value = MemberZoneSettingEvent.ClosePageEvent
    }

    fun setVipSettingEnabled(value: Boolean) {
        repo.getMemberZoneDataSaver().setVipSettingEnabled(value)
    }

    fun updateVIPMemberForRegistrationSetting(
        data: VipMemberPostData,
        memberCardId: Int,
        optionsStatus: OptionsCheckGroup.OptionsStatus,
        isEnableThirdPartyBindMember: Boolean,
        isFromShoppingCart: Boolean,
    ) {
        mutableLoading.value = true

        viewModelScope.launch {
            try {
                val registeredVipMember = repo.registerVipMember(
                    data,
                    memberCardId,
                    optionsStatus.isFirstOptionChecked,
                    optionsStatus.isSecondOptionChecked,
                    optionsStatus.isThirdOptionChecked,
                    optionsStatus.isFourthOptionChecked,
                )

                // Only API0001 continues to the open-card check; any other code shows the server
                // message in an error dialog.
                if (registeredVipMember.returnCode == ReturnCodeType.API0001.toString()) {
                    checkOpenCardV2Status(
                        doOpenCardV1Flow = {
                            if (isEnableThirdPartyBindMember || isFromShoppingCart) {
                                emitLoginResult(isFromShoppingCart)
                            } else {
                                val nonVipStatus = repo.getNonVipOpenCardPresentStatus().Data
                                // A null Data is treated like a disabled present button and falls
                                // through to the login result.
                                if (nonVipStatus != null && nonVipStatus.EnablePresentBtn) {
                                    mutableEvent.value = MemberZoneSettingEvent.ShowOpenCardDialogEvent
                                } else {
                                    emitLoginResult(isFromShoppingCart)
                                }
                            }
                        },
                        doWhenNoGift = {
                            emitLoginResult(isFromShoppingCart)
                        },
                    )
                } else {
                    mutableEvent.value = MemberZoneSettingEvent.ShowErrorDialog(registeredVipMember.message ?: "")
                }
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            } finally {
                mutableLoading.value = false
            }
        }
    }

    /**
     * From the shopping cart, only GoToShoppingCart is emitted; otherwise a success toast is
     * emitted and then the close event, in that order, on the same event stream.
     */
    private fun emitLoginResult(isGoToShoppingCart: Boolean) {
        if (isGoToShoppingCart) {
            mutableEvent.value = MemberZoneSettingEvent.GoToShoppingCart
        } else {
            mutableEvent.value = MemberZoneSettingEvent.ShowLoginSuccessToast
            mutableEvent.value = MemberZoneSettingEvent.ClosePageEvent
        }
    }

    /**
     * The callbacks run only for API0006 and for unlisted codes; after API0001 or API0004 neither
     * runs, so the page is not closed from here and the dialog takes over.
     */
    private suspend fun checkOpenCardV2Status(
        doOpenCardV1Flow: suspend () -> Unit,
        doWhenNoGift: suspend () -> Unit,
    ) {
        val vm = repo.getOpenCardPresentValidation()
        when (vm.returnCode) {
            ReturnCode.API0001 -> {
                // Missing data defaults every flag to false and the name to empty; for example,
                // hasPoint true with the other two null gives from(false, true, false).
                val hasECoupon = vm.data?.hasECoupon ?: false
                val hasPoint = vm.data?.hasPoint ?: false
                val hasOuterPresent = vm.data?.hasOuterPresent ?: false
                mutableEvent.value = MemberZoneSettingEvent.ShowGetOpenCardV2DialogEvent(
                    presentName = vm.data?.displayName ?: "",
                    presentType = MemberPresentDialogPresentType.from(
                        hasECoupon = hasECoupon,
                        hasPoint = hasPoint,
                        hasOuterPresent = hasOuterPresent,
                    ),
                )
            }
            ReturnCode.API0004 -> {
                mutableEvent.value = MemberZoneSettingEvent.ShowGetOpenCardV2ErrorDialogEvent(
                    errorMessage = vm.message ?: "",
                )
            }
            ReturnCode.API0006 -> {
                doOpenCardV1Flow.invoke()
            }
            else -> {
                // Every code not listed above lands here, including API0007, even though
                // fetchOpenCardV2ValidationStatus counts API0007 as enabled.
                doWhenNoGift()
            }
        }
    }

    private val mutableMemberItems = MutableLiveData<List<VipMemberItemCommon>>()
    val memberItems: LiveData<List<VipMemberItemCommon>> = mutableMemberItems

    /** Loads the form's fields and the member's values; a failure goes to the shared handler. */
    fun fetchMemberItems() {
        viewModelScope.launch {
            try {
                // On failure the previous list, if any, stays in memberItems.
                mutableMemberItems.value = repo.getVipMemberItems()
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }

    /** The form's values as they are saved, for the member card the form belongs to. */
    fun buildPostData(infoData: Map<String, String>): VipMemberPostData =
        VipMemberPostData(NyConfigV2.getShopId(), repo.getMemberCardId(), infoData)

    fun fetchHasLocationMemberHint() {
        viewModelScope.launch {
            try {
                val vipShopInfoResponse = repo.getVipShopInfo()
                // A non-API0001 response is ignored silently, leaving the name unset; a missing
                // datum or button name publishes an empty string instead.
                if (vipShopInfoResponse.returnCode == ReturnCodeType.API0001.toString()) {
                    val buttonName = vipShopInfoResponse.datum?.locationBindingButtonName ?: ""
                    mutableLocationBindingName.value = buttonName
                }
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }

    fun fetchOpenCardV2ValidationStatus() {
        viewModelScope.launch {
            try {
                val validation = repo.getOpenCardPresentValidation()
                // Only API0006 and API0007 enable V2; for example, API0001 yields false here,
                // while checkOpenCardV2Status shows the gift dialog for that same code.
                val enabled = when (validation.returnCode) {
                    ReturnCode.API0006 -> true
                    ReturnCode.API0007 -> true
                    else -> false
                }
                // Unlike the other setters, postValue applies the value later on the main thread,
                // so a read right after this may still see the old value.
                mutableOpenCardV2Enabled.postValue(enabled)
            } catch (error: Throwable) {
                ApiErrorHandler.handleError(error)
            }
        }
    }
}
