/*
 * Runs the work that follows a completed login or registration. It fetches member data in
 * parallel, stores it, and then shows the resulting follow-up dialogs one at a time.
 * handleLoginResult is the entry point: it records analytics, installs the listener on the shared
 * AfterLoginActionController, and then calls fetchAfterLoginData. That method zips eight Flowables
 * into one callback, which saves the results, enqueues follow-up actions and calls dispatchNext.
 * Every dialog or toast callback calls dispatchNext again, which advances the chain. A
 * GoToMemberSettingsPage or LoginSuccess action ends the chain through onLoginCompleted.
 */
package com.torlanix.module.login.helpers

import android.app.Activity
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.api.ApolloResponse
import com.torlanix.IdManager
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.analytics.FBAppEventUtils
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EmployeeReferralCodeInfo
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.router.args.RegisterMustFillPageInfo
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.base.utils.DeepLinkActionParser
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.bffmodel.favorite.FavoriteData
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.memberzone.presentvalidation.RequestPresentType
import com.torlanix.data.model.memberzone.presentvalidation.ReturnCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.memberzone.v2.MemberZoneDataSaver
import com.torlanix.module.login.R
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.helpers.AfterLoginActionController.AfterLoginActionType
import com.torlanix.module.login.helpers.AfterLoginActionController.AfterLoginActionWrapper
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.utils.MemberPresentDialog
import com.torlanix.module.login.utils.Utils
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.referee.RefereeInsertWrapper
import com.torlanix.settings.NySetting
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.thirdpartysdk.EmarsysService
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function8
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * context is used for toasts, dialogs and preferences, and is also cast to AppCompatActivity or
 * Activity where a lifecycle scope or intent is needed. compositeDisposableHelper owns the single
 * subscription created in fetchAfterLoginData.
 */
class AfterLoginHelper(private val context: Context, private val shopId: Int, private val compositeDisposableHelper: CompositeDisposableHelper) {
    /**
     * Shared by every step: the zip callback enqueues actions into it, and each dialog callback or
     * listener branch calls dispatchNext on it to continue the chain.
     */
    private val actionController = AfterLoginActionController()
    private val memberHelper = MemberHelper(context)
    /**
     * Builds one Flowable per data source, zips them, and subscribes once. Some sources get an
     * onErrorReturn fallback and the rest do not, so an error from an unguarded source ends the
     * whole flow in onLoginFlowError.
     */
    fun fetchAfterLoginData(loginStatus: LoginStatus) {
        // The hashed member info is sent only when Emarsys is enabled and no contact field value
        // is set yet. It runs separately and does not take part in the zip.
        if (EmarsysService.isEnabled() && EmarsysService.sdkOptionInfo?.contactFieldValue.isNullOrBlank()) {
            sendVIPMemberHashInfo()
        }
        val employeeReferralCodeInfo = EmployeeReferralCodeInfo(context)
        val api = TorlaNixApiClientV2
        // Has no error fallback, so a failure here skips every follow-up action and goes straight
        // to onLoginFlowError.
        val memberFlowable: Flowable<VipMemberDataRoot> = api.fetchVipMemberDataRoot(shopId,
            NyConfigV2.isModuleEnabled(Modules.LocationMember))
        // Its value is discarded by the zip function, but the zip still waits for it, and its
        // errors still fail the flow.
        val keyChainFlowable: Flowable<String> = api.fetchMemberKey()
        // On failure the error is logged and a response with null data is substituted, so the zip
        // still proceeds; the null data later skips storing favorites.
        val favoriteListFlowable: Flowable<ApolloResponse<FavoriteListQuery.Data>> = api.query(FavoriteListQuery(shopId)).onErrorReturn { throwable: Throwable ->
            NyCrashlytics.getInstance().logPythiaApiFail("FavoriteListQuery", throwable.message ?: "Unknown Error")
            ApolloResponse.Builder(operation =  FavoriteListQuery(shopId), requestUuid =  UUID.randomUUID())
                .data(null)
                .build()
        }
        val vipMemberDisplaySettings: Flowable<VIPMemberDisplaySettings> = api.getVipDisplaySettings(shopId)
        // The first-download present request is keyed by the device guid from IdManager as well as
        // the shop.
        val firstDownload: Flowable<DispatchFirstDownloadPresentResponse> = api.fetchFirstDownloadPresent(shopId, IdManager().guid)
        val memberRegisterPresentValidationFlowable: Flowable<MemberPresentValidation>
        // The register present is requested only for a register flow with the member module
        // enabled. In every other case, or on error, a default MemberPresentValidation is emitted
        // so that the zip still receives an item.
        memberRegisterPresentValidationFlowable = if (NyConfigV2.isModuleEnabled(Modules.MemberModule) &&
            loginStatus.isRegisterFlow) {
            api.fetchMemberPresentValidation(shopId, RequestPresentType.Register.value).onErrorReturn {
                MemberPresentValidation()
            }
        } else {
            Flowable.just(MemberPresentValidation())
        }
        // Same rule as the register present, but the request uses the OpenCard present type.
        val memberOpenCardPresentValidationFlowable: Flowable<MemberPresentValidation>
        memberOpenCardPresentValidationFlowable = if (NyConfigV2.isModuleEnabled(Modules.MemberModule) &&
            loginStatus.isRegisterFlow) {
            api.fetchMemberPresentValidation(shopId, RequestPresentType.OpenCard.value).onErrorReturn {
                MemberPresentValidation()
            }
        } else {
            Flowable.just(MemberPresentValidation())
        }
        // The referee insert call is made only while the employee referral scan-code flow is
        // active. Otherwise, or on error, an empty RefereeInsert is emitted.
        val refereeInsertSingle: Flowable<RefereeInsert> = if (employeeReferralCodeInfo.isInScanCodeFlow) {
            api.insertReferee(
                guid = IdManager().guid,
                shopId = shopId,
                locationId = employeeReferralCodeInfo.locationId,
                locationEmployeeId = employeeReferralCodeInfo.getLocationEmployeeIdOrNull(),
                isLineLogin = NySetting(context).isRefereeLogin,
                clickScanCodeTime = employeeReferralCodeInfo.formatClickScanCodeTime(),
                actionType = DeepLinkActionParser.ActionType.EMPLOYEE_REFERRAL_CODE.value)
                .onErrorReturn {
                    RefereeInsert()
                }
        } else {
            Flowable.just(RefereeInsert())
        }
        // Flowable.zip calls the function only after all eight sources have emitted. Because each
        // source is expected to emit once, the callback runs at most once per login.
        val combined: Flowable<Any> = Flowable.zip(
            memberFlowable, keyChainFlowable, favoriteListFlowable, vipMemberDisplaySettings,
            firstDownload, memberRegisterPresentValidationFlowable, memberOpenCardPresentValidationFlowable, refereeInsertSingle,
            Function8<VipMemberDataRoot, String, ApolloResponse<FavoriteListQuery.Data>, VIPMemberDisplaySettings,
                DispatchFirstDownloadPresentResponse, MemberPresentValidation, MemberPresentValidation, RefereeInsert, Any> {
                    // The second argument is the member key, which is ignored here.
                    vipMemberDataRoot, _, favorites, vipMemberDisplaySettings, firstDownload, memberRegisterPresentValidation,
                        memberOpenCardPresentValidationFlowable, refereeInsertSingle ->
                handleVipMemberData(vipMemberDataRoot)
                // Favorites are stored only when the query produced data, so the fallback built
                // after a failed query is skipped.
                if (favorites.data != null) {
                    val favoriteList = FavoriteData.getFavoriteDataList(favorites.data?.favorite?.filterNotNull())
                    storeFavoriteList(favoriteList)
                }
                saveVipMemberDisplaySettings(vipMemberDisplaySettings)
                // Follow-up actions are enqueued in this sequence: referral result, register
                // present, first-download present, open-card present, then exactly one of member
                // settings or login success.
                checkEmployeeReferralCodeBindingResult(refereeInsertSingle)
                checkMemberPresent(AfterLoginActionType.RegisterPresentDialog, memberRegisterPresentValidation)
                checkFirstDownloadPresent(firstDownload)
                checkMemberPresent(AfterLoginActionType.OpenCardV2PresentDialog, memberOpenCardPresentValidationFlowable)
                // Exactly one terminal action is enqueued. Its listener branch calls
                // onLoginCompleted and does not call dispatchNext.
                if (shouldGoToMemberSettings(loginStatus)) {
                    actionController.enqueue(
                        Pair(AfterLoginActionType.GoToMemberSettingsPage, null))
                } else {
                    actionController.enqueue(
                        Pair(AfterLoginActionType.LoginSuccess, null))
                }
                // The referral info is cleared after the insert result has been read, so a later
                // login does not repeat the insert.
                employeeReferralCodeInfo.clear()
                // Starts the chain. The listener must already be set, which handleLoginResult
                // ensures by calling dispatchAfterLoginActions before this method.
                actionController.dispatchNext()
                Any()
            }
        )
        // Only the error path has behaviour; success is already fully handled inside the zip
        // function.
        compositeDisposableHelper.add(
            combined.subscribe(
                Consumer { }
            ) { throwable: Throwable ->
                onLoginFlowError(loginStatus, throwable)
            }
        )
    }

    /**
     * On failure no follow-up actions are queued and no success toast is shown, but the manager's
     * logged-in state is still updated.
     */
    private fun onLoginFlowError(loginStatus: LoginStatus, throwable: Throwable) {
        NyCrashlytics.getInstance().logLoginApiFailure(throwable)
        updateRegisterFlow(loginStatus.isRegisterFlow)
    }

    /**
     * A null list leaves the manager's stored favorites unchanged.
     */
    private fun storeFavoriteList(favoriteList: List<FavoriteData>?) {
        if (favoriteList != null) {
            LoginMainManager.getInstance().updateFavorites(favoriteList)
        }
    }

    /**
     * Saves the referee store and name only when both are non-empty. It then enqueues a result
     * action only for API0001 (success) or API2001 (the member is already bound); any other code
     * enqueues nothing.
     */
    private fun checkEmployeeReferralCodeBindingResult(refereeInsert: RefereeInsert) {
        if (!refereeInsert.data?.locationName.isNullOrEmpty() && !refereeInsert.data?.name.isNullOrEmpty()) {
            val nySetting = NySetting(context)
            nySetting.saveRefereeStore(refereeInsert.data?.locationName)
            nySetting.saveRefereeName(refereeInsert.data?.name)
        }

        when (ReturnCodeType.from(refereeInsert.returnCode)) {
            ReturnCodeType.API0001 -> {
                // A missing register type is treated as RefereeRegisterType.None, which falls to
                // the generic success toast in showEmployeeReferralCodeBindingResult.
                val registerType = refereeInsert.data?.registerType ?: RefereeRegisterType.None
                val insertWrapper = RefereeInsertWrapper(true,
                    registerType = registerType)
                actionController.enqueue(Pair(
                    AfterLoginActionType.EmployeeReferralCode,
                    AfterLoginActionWrapper.EmployeeReferralCode(insertWrapper, ::showEmployeeReferralCodeBindingResult)
                ))
            }

            ReturnCodeType.API2001 -> {
                // Missing names become empty strings, which then fill the already-bound message.
                val locationName = refereeInsert.data?.locationName?.toString().orEmpty()
                val name = refereeInsert.data?.name?.toString().orEmpty()
                val insertWrapper = RefereeInsertWrapper(false, locationName, name)
                actionController.enqueue(Pair(
                    AfterLoginActionType.EmployeeReferralCode,
                    AfterLoginActionWrapper.EmployeeReferralCode(insertWrapper, ::showEmployeeReferralCodeBindingResult)
                ))
            }

            else -> { /* Do not process the result */
            }
        }
    }

    /**
     * Only API0001 is handled. Coupon lists take priority: the V2 present dialog is queued only
     * when both coupon lists are empty and a nested present exists.
     */
    private fun checkFirstDownloadPresent(data: DispatchFirstDownloadPresentResponse) {
        when (data.returnCode) {
            ReturnCodeType.API0001.toString() -> {
                // hasFirstDownloadCoupon also writes promotion preferences, so calling it has side
                // effects.
                if (hasFirstDownloadCoupon(data)) {
                    actionController.enqueue(Pair(AfterLoginActionType.FirstDownloadCouponDialog, null))
                } else {
                    data.data?.present?.let {
                        checkMemberPresent(AfterLoginActionType.FirstDownloadCouponV2Dialog, it)
                    }
                }
            }
        }
    }

    /**
     * Only API0001 and API0004 queue a dialog, and doMemberPresentPopup later chooses the dialog
     * style from these same two codes.
     */
    private fun checkMemberPresent(actionType: AfterLoginActionType, present: MemberPresentValidation) {
        if (present.returnCode == ReturnCode.API0001 || present.returnCode == ReturnCode.API0004) {
            actionController.enqueue(Pair(
                actionType,
                AfterLoginActionWrapper.MemberPresent(present, ::doMemberPresentPopup)
            ))
        }
    }

    private fun handleVipMemberData(vipMemberDataRoot: VipMemberDataRoot) {
        if (vipMemberDataRoot.returnCode != ReturnCodeType.API0001.toString()) {
            Utils.showToast(context, context.resources.getString(R.string.user_login_success))
        }
        // Stores the member data even when the return code is not API0001.
        LoginMainManager.getInstance().updateVipMember(vipMemberDataRoot)
        ComponentProvider.getComponent().loginManager.update()
    }

    /**
     * The order matters: the manager is initialized and analytics are sent first, and the action
     * listener is set before the fetch starts.
     */
    fun handleLoginResult(loginStatus: LoginStatus, refereeInfo: RefereeInfo?, eventId: String) {
        // The open-flow member check flag is saved only for open flows.
        if (loginStatus.isOpenFlow) {
            val saver = MemberZoneDataSaver()
            saver.saveOpenFlowCheckMemberInfo(true)
        }
        LoginMainManager.getInstance().initialize(context)
        refereeInfo?.clear()
        trackRegisterEvent(loginStatus, eventId)
        trackGaLoginResult(loginStatus)
        dispatchAfterLoginActions(loginStatus)
        fetchAfterLoginData(loginStatus)
    }

    fun onLoginCompleted(isRegisterFlow: Boolean) {
        updateRegisterFlow(isRegisterFlow)
        showLoginSuccessToast()
    }

    /**
     * Every branch ends in dispatchNext, either from the dialog's callback or immediately, so the
     * chain continues whatever the outcome.
     */
    private fun doMemberPresentPopup(present: MemberPresentValidation) {
        when (present.returnCode) {
            ReturnCode.API0001 -> {
                val memberPresentDialog = MemberPresentDialog()
                // The dialog type is derived from three flags; missing flags count as false, and a
                // missing display name becomes an empty string.
                memberPresentDialog.showPresentDialogForType(
                    context,
                    present.data?.displayName ?: "",
                    MemberPresentDialogPresentType.from(present.data?.hasECoupon ?: false,
                        present.data?.hasPoint ?: false,
                        present.data?.hasOuterPresent ?: false)
                ) {
                    actionController.dispatchNext()
                }
            }

            ReturnCode.API0004 -> {
                val memberPresentDialog = MemberPresentDialog()
                // API0004 shows the server message text instead of the typed present dialog.
                memberPresentDialog.showPresentDialog(context, present.message ?: "", null, false) {
                    actionController.dispatchNext()
                }
            }

            else -> actionController.dispatchNext()
        }
    }

    /**
     * Passes the register-flow flag to setLoggedIn.
     */
    private fun updateRegisterFlow(isRegisterFlow: Boolean) {
        LoginMainManager.getInstance().setLoggedIn(isRegisterFlow)
    }

    /**
     * The config flags change only when data is non-null, but the whole object, including null
     * data, is always handed to the saver.
     */
    private fun saveVipMemberDisplaySettings(vipMemberDisplaySettings: VIPMemberDisplaySettings) {
        vipMemberDisplaySettings.data?.let {
            val config = NyConfigV2
            config.setEnableMembershipCard(it.isEnableMembershipCard)
            config.setWalletSettingData(it.walletSettingData)
            config.setEnableStampPoint(it.isEnableStampPoint)
            config.setEnableStoredValue(it.isEnableStoredValue)
        }

        val saver = MemberZoneDataSaver()
        saver.saveVipMemberDisplaySettings(vipMemberDisplaySettings)
    }

    @SuppressLint("ResourceType")
    private fun trackGaLoginResult(loginStatus: LoginStatus) {
        // Register statuses are reported under the register category and login statuses under the
        // login category. ThirdPartyRegister is reported under login. A null gaResId sends
        // nothing, and any other status is ignored.
        when (loginStatus) {
            LoginStatus.TorlaNixRegisterOpenFlow,
            LoginStatus.TorlaNixRegister,
            LoginStatus.FacebookRegisterOpenFlow,
            LoginStatus.FacebookRegister,
            LoginStatus.LineRegisterOpenFlow,
            LoginStatus.LineRegister -> loginStatus.gaResId?.let {
                AnalyticsManager.getInstance().trackEvent(
                    context.getString(com.torlanix.module.base.R.string.ga_data_category_register),
                    context.getString(it),
                    context.getString(com.torlanix.module.base.R.string.ga_data_label_completed))
            }
            LoginStatus.TorlaNixLogin,
            LoginStatus.FacebookLogin,
            LoginStatus.LineLogin,
            LoginStatus.ThirdPartyLogin,
            LoginStatus.ThirdPartyRegister -> loginStatus.gaResId?.let {
                AnalyticsManager.getInstance().trackEvent(
                    context.getString(com.torlanix.module.base.R.string.ga_data_category_login),
                    context.getString(it),
                    context.getString(com.torlanix.module.base.R.string.ga_data_label_completed))
            }
            else -> {}
        }
    }

    private fun trackRegisterEvent(
        loginStatus: LoginStatus, eventId: String) {
        // Each register channel reports through its own call, and all of them receive the same
        // eventId; login statuses send nothing.
        when (loginStatus) {
            LoginStatus.TorlaNixRegisterOpenFlow,
            LoginStatus.TorlaNixRegister -> AnalyticsManager.getInstance().trackFbRegister(context, eventId)
            LoginStatus.FacebookRegisterOpenFlow,
            LoginStatus.FacebookRegister -> FBAppEventUtils.logFbRegistration(context, eventId)
            LoginStatus.LineRegisterOpenFlow,
            LoginStatus.LineRegister -> FBAppEventUtils.logLineRegistration(context, eventId)
            else -> {}
        }
    }

    /**
     * Runs only when context is an AppCompatActivity, in its lifecycleScope. The hashed phone is
     * tracked only for an API0001 response that contains a phone hash.
     */
    private fun sendVIPMemberHashInfo() {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            try {
                val response = VIPMemberHashInfoRepo().getVIPMemberHashInfo()
                if (response?.returnCode == ReturnCodeType.API0001.toString()) {
                    response.data?.phoneHashed?.let {
                        AnalyticsManager.getInstance().trackEmarsys(it)
                    }
                }
            } catch (e: Throwable) {
                // Failures are ignored.
            }
        }
    }

    /**
     * Maps each dequeued action type to its handler. If the attached wrapper does not match the
     * expected type, the step is skipped by calling dispatchNext, so the chain never stalls on bad
     * data.
     */
    private fun dispatchAfterLoginActions(loginStatus: LoginStatus) {
        actionController.setListener {
            when (it.first) {
                AfterLoginActionType.EmployeeReferralCode -> {
                    val actionPair = it.second
                    if (actionPair is AfterLoginActionWrapper.EmployeeReferralCode) {
                        actionPair.action.invoke(actionPair.wrapper)
                    } else {
                        actionController.dispatchNext()
                    }
                }
                AfterLoginActionType.RegisterPresentDialog -> {
                    val actionPair = it.second
                    if (actionPair is AfterLoginActionWrapper.MemberPresent) {
                        actionPair.action.invoke(actionPair.memberPresent)
                    } else {
                        actionController.dispatchNext()
                    }
                }
                // This dialog needs no wrapper; its close callback continues the chain.
                AfterLoginActionType.FirstDownloadCouponDialog -> showFirstDownloadCouponDialog()
                AfterLoginActionType.FirstDownloadCouponV2Dialog -> {
                    val actionPair = it.second
                    if (actionPair is AfterLoginActionWrapper.MemberPresent) {
                        actionPair.action.invoke(actionPair.memberPresent)
                    } else {
                        actionController.dispatchNext()
                    }
                }
                // The terminal branch that places the settings route on the intent and then
                // completes the login; nothing is dispatched after it.
                AfterLoginActionType.GoToMemberSettingsPage -> {
                    navigateToMemberSettings()
                    onLoginCompleted(loginStatus.isRegisterFlow)
                }
                AfterLoginActionType.OpenCardV2PresentDialog -> {
                    val actionPair = it.second
                    if (actionPair is AfterLoginActionWrapper.MemberPresent) {
                        actionPair.action.invoke(actionPair.memberPresent)
                    } else {
                        actionController.dispatchNext()
                    }
                }
                AfterLoginActionType.LoginSuccess -> {
                    onLoginCompleted(loginStatus.isRegisterFlow)
                }
            }
        }
    }

    /**
     * Does nothing when no registration setting is held. Otherwise it only puts the route extras
     * on the current Activity's intent; it does not start a screen itself.
     */
    private fun navigateToMemberSettings() {
        val registrationSetting = RegisterMustFillInfoHolder.getInstance().registrationSetting ?: return
        val routeDestinations = NyRouteDestinations
        val routeMeta = routeDestinations.toRouteMeta(
            registerMustFillPageInfo = RegisterMustFillPageInfo(
                isAddToBackStack = false,
                member = registrationSetting
            )
        )
        (context as? Activity)?.intent?.putExtras(
            LoginMainActivityArgs(
                routeMeta = routeMeta
            )
                .toBundle()
        )
    }

    /**
     * Requires a register flow that is not an open flow, with registration enabled. The profile
     * must also be opt-in-and-required or required-only. For example, a plain register with
     * required-only profile returns true, and the same register in an open flow returns false.
     */
    private fun shouldGoToMemberSettings(loginStatus: LoginStatus): Boolean {
        val member = RegisterMustFillInfoHolder.getInstance().registrationSetting

        return !loginStatus.isOpenFlow && loginStatus.isRegisterFlow && MemberUtils.isRegistrationEnabled(member) &&
            (MemberUtils.isOptInAndRequiredProfile(member) || MemberUtils.isRequiredProfileOnly(member))
    }

    private fun hasFirstDownloadCoupon(data: DispatchFirstDownloadPresentResponse): Boolean {
        // Auto-draw is enabled on every call, before the return code is checked.
        PromotionSharePreferenceHelper(context).setFirstDownloadCanAutoDraw(true)
        val promotionSharePreferenceHelper = PromotionSharePreferenceHelper(context)
        // The caller invokes this only for API0001, so in practice both picked markers are always
        // set.
        if (data.returnCode == ReturnCodeType.API0001.toString()) {
            promotionSharePreferenceHelper.markECouponFirstDownloadPicked()
            promotionSharePreferenceHelper.markFirstDownloadPicked()
        }
        // Returns true when either the e-coupon list or the coupon list has an entry; a null list
        // counts as empty.
        if (data.data?.eCouponList.orEmpty().isNotEmpty()) {
            return true
        }
        if (data.data?.couponList.orEmpty().isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * On success a toast is shown and the chain continues at once. On failure the already-bound
     * dialog holds the chain until its positive button is clicked.
     */
    private fun showEmployeeReferralCodeBindingResult(wrapper: RefereeInsertWrapper) {
        if (wrapper.isSuccess) {
            // Only RefereeRegisterType.New gets the new-member message; every other type gets the
            // generic binding-success text.
            if (wrapper.registerType == RefereeRegisterType.New) {
                Toast.makeText(
                    context,
                    context.getString(R.string.login_employee_referral_code_binding_success_new_member),
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                Toast.makeText(context, context.getString(com.torlanix.R.string.referee_binding_succeed_title), Toast.LENGTH_LONG).show()
            }
            actionController.dispatchNext()
        } else {
            DialogUtils.showDialog(
                context,
                msg = context.getString(
                    R.string.login_employee_referral_code_member_already_bounded,
                    wrapper.locationName,
                    wrapper.name
                ),
                posButtonClickListener = DialogInterface.OnClickListener { _, _ ->
                    actionController.dispatchNext()
                })
        }
    }

    /**
     * The chain resumes only when the dialog's callback fires.
     */
    private fun showFirstDownloadCouponDialog() {
        val memberPresentDialog = MemberPresentDialog()
        memberPresentDialog.showPresentDialog(
            context,
            context.getString(R.string.login_firstdownload_coupon_success),
            context.getString(R.string.login_firstdownload_coupon_see)
        ) {
            actionController.dispatchNext()
        }
    }

    /**
     * Shown by onLoginCompleted once the terminal action runs.
     */
    private fun showLoginSuccessToast(){
        Toast.makeText(context, context.getString(R.string.user_login_success), Toast.LENGTH_LONG).show()
    }
}
