/*
 * Drives the login screen: phone-number login and registration, password reset, and Facebook, Line
 * and third-party sign-in. Each action reads input from the phone input presenter, calls the
 * repository, and maps the returned code to a navigation step, dialog or toast on the view.
 * Repository calls run either as coroutines in `scope` or as RxJava subscriptions registered
 * through `addDisposable`. A finished login is handed to `afterLoginHelper` along with `fbUuid`.
 * `init` starts the screen's setup loads, `loadThirdPartyAuthInfo` fills `thirdPartyAuthUrl` for
 * `loginWithThirdParty` to use, and the stored third-party token lives in the `LoginMainManager`
 * singleton.
 */
package com.torlanix.module.login.main

import androidx.annotation.VisibleForTesting
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.LoginType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.retrofit.createSubscriber
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginLineConfirmCodeData
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.helpers.RegisterMustFillInfoHolder
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.operation.ThirdPartyAuthInfoOperation
import com.torlanix.module.login.operation.ThirdPartyLoginMemberOperation
import com.torlanix.module.login.operation.ThirdPartyRegisterWithTokenOperation
import com.torlanix.module.login.phoneinput.PhoneNumberInputContract
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LoginMainPresenter @JvmOverloads constructor(
    private val compositeDisposableHelper: CompositeDisposableHelper,
    private val repo: LoginMainRepository,
    private val phoneNumberInputPresenter: PhoneNumberInputContract.Presenter,
    private val view: LoginMainContract.View,
    private val afterLoginHelper: AfterLoginHelper,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val deepLinkScheme: String = ""
) : LoginMainContract.Presenter {

    /**
     * Parent of every coroutine started through `scope`. Cancelling it stops pending coroutine
     * requests only; Rx subscriptions are tracked separately by `compositeDisposableHelper`.
     */
    private val job = Job()
    private val scope = CoroutineScope(dispatcher + job)

    /**
     * A cancelled Job cannot be restarted, so any later `scope.launch` on this presenter starts a
     * coroutine that is already cancelled.
     */
    override fun cancelJob() {
        job.cancel()
    }

    /**
     * Created once per presenter and passed to every `handleLoginResult` call, so all logins made
     * through one presenter report the same value.
     */
    private val fbUuid: String = AnalyticsManager.createFbUUID()

    /**
     * Stays null until `loadThirdPartyAuthInfo` gets a successful reply. `loginWithThirdParty`
     * opens it when no token is stored and also passes it to `showThirdPartyError`.
     */
    @VisibleForTesting
    var thirdPartyAuthUrl: String? = null

    fun handleLineConfirmCode(
        loginStatus: LoginStatus = LoginStatus.LineRegister,
        couponBinding: LoginLineConfirmCodeData?,
        refereeInfo: RefereeInfo?
    ) {
        // Order matters here. If `isSync` and `isRunOut` are both true, success wins. A null
        // `couponBinding` matches neither branch and goes to `afterLoginHelper` like a normal
        // login.
        when {
            couponBinding?.isSync == true -> {
                view.onLoginSuccess(loginStatus, refereeInfo)
            }
            couponBinding?.isRunOut == true -> {
                view.onLoginFailed(loginStatus, refereeInfo)
            }
            else -> {
                afterLoginHelper.handleLoginResult(loginStatus, refereeInfo, fbUuid)
            }
        }
    }

    /**
     * Progress is shown first. When Line login does not require phone verification, the status
     * check is skipped and `doLineSocialLoginOrRegister` runs, which hides progress in its
     * `finally`.
     */
    override fun checkLineLoginRegisterStatus(loginType: LoginType, token: String, refereeInfo: RefereeInfo?) {
        view.showProgress()
        if (!repo.loginButtonVisibilityData.isLineVerifyCellphone) {
            doLineSocialLoginOrRegister(token, refereeInfo)
            return
        }

        scope.launch {
            try {
                val data = repo.getMemberRegisterStatus(loginType.name, token)
                // API3501 shows the server message, API3502 is an existing member and logs in
                // through `doLineLogin`, and API3503 sends the user to registration verification.
                // A null result or any other code matches no branch.
                when (data?.returnCode) {
                    "API3501" -> {
                        view.hideProgress()
                        data?.message?.let { view.showErrorDialog(it) }
                    }

                    "API3502" -> {
                        doLineLogin(token, refereeInfo)
                    }

                    "API3503" -> {
                        view.hideProgress()
                        view.navigateToVerify(LoginChecksumVerifyType.Register)
                    }
                }
            } catch (e: Throwable) {
                // Failures from `getMemberRegisterStatus` hide progress here and are then passed
                // to the shared `ApiErrorHandler`.
                view.hideProgress()
                ApiErrorHandler.handleError(e)
            }
        }
    }

    /**
     * Works like the Line check, but through an Rx subscription. When phone verification is off
     * for Facebook, it goes straight to `doFacebookSocialLoginOrRegister`.
     */
    override fun checkFacebookLoginRegisterStatus(token: String, refereeInfo: RefereeInfo?) {
        view.showProgress()
        if (!repo.loginButtonVisibilityData.isFacebookVerifyCellphone) {
            doFacebookSocialLoginOrRegister(token, refereeInfo)
            return
        }

        addDisposable(
            repo.requestGetFacebookRegisterStatus(token)
                .doOnNext { view.hideProgress() }
                .subscribeWith(createSubscriber {
                    // API3101 logs in, API3103 starts registration verification, API3102 starts
                    // phone verification, and API3109 shows the server message. Progress was
                    // already hidden by `doOnNext` when the response arrived.
                    when (it.ReturnCode) {
                        "API3101" -> doFacebookLogin(token, refereeInfo)
                        "API3103" -> view.navigateToVerify(
                            LoginChecksumVerifyType.Register
                        )
                        "API3102" -> view.navigateToVerify(
                            LoginChecksumVerifyType.CellPhoneVerify
                        )
                        "API3109" -> {
                            view.showErrorDialog(it.Message.orEmpty())
                        }
                        else -> Unit
                    }
                })
        )
    }

    @VisibleForTesting
    fun onThirdPartyLoginSuccess(authSessionToken: String, refereeInfo: RefereeInfo?) {
        view.showProgress()
        scope.launch {
            try {
                val data = repo.doThirdPartyLogin(authSessionToken, refereeInfo)
                if (data != null) {
                    when (data.ReturnCode) {
                        ThirdPartyLoginMemberOperation.SUCCESS -> {
                            afterLoginHelper.handleLoginResult(
                                LoginStatus.ThirdPartyLogin,
                                refereeInfo,
                                fbUuid
                            )
                        }
                        ThirdPartyLoginMemberOperation.FAILED -> {
                            view.hideProgress()
                            view.showErrorDialog(data.Message.orEmpty())
                        }
                    }
                }
            } catch (e: Throwable) {
                view.hideProgress()
                ApiErrorHandler.handleError(e)
            }
        }
    }

    /**
     * All four values are read from the phone input presenter at call time, so the screen receives
     * whatever is currently selected and typed.
     */
    override fun goToPhoneVerification() {
        val phoneNumber = phoneNumberInputPresenter.getPhoneNumber()
        val countryId = phoneNumberInputPresenter.getCountryId()
        val countryCode = phoneNumberInputPresenter.getCountryCode()
        val aliasCode = phoneNumberInputPresenter.getCountryAliasCode()

        view.navigateToPhoneVerification(countryCode, aliasCode, countryId, phoneNumber)
    }

    /**
     * Reads the same four inputs and checks the phone's member status before resetting.
     * `doFinally` hides progress on success, error or disposal.
     */
    fun requestResetPassword() {
        val countryCode = phoneNumberInputPresenter.getCountryCode()
        val countryId = phoneNumberInputPresenter.getCountryId()
        val countryAliasCode = phoneNumberInputPresenter.getCountryAliasCode()
        val phoneNumber = phoneNumberInputPresenter.getPhoneNumber()

        view.showProgress()
        addDisposable(
            repo.getMemberRegisterStatus(countryCode, countryId, phoneNumber)
                .doFinally { view.hideProgress() }
                .subscribeWith(createSubscriber {
                    // API3001 and API3154 both open SMS verification for a password reset and
                    // differ only in the seventh argument (false vs true). API3152 does nothing,
                    // and API3155 and API3159 show the server message.
                    when (it.ReturnCode) {
                        "API3152" -> {
                        }

                        "API3001" -> view.navigateToSmsVerification(
                            countryCode,
                            countryAliasCode,
                            countryId,
                            phoneNumber,
                            LoginChecksumVerifyType.ResetPassword,
                            true,
                            false,
                            "",
                            true
                        )

                        "API3154" -> view.navigateToSmsVerification(
                            countryCode,
                            countryAliasCode,
                            countryId,
                            phoneNumber,
                            LoginChecksumVerifyType.ResetPassword,
                            true,
                            true,
                            "",
                            true
                        )

                        "API3155" -> {
                            view.showErrorDialog(it.Message.orEmpty())
                        }

                        "API3159" -> {
                            view.showErrorDialog(it.Message.orEmpty())
                        }
                        else -> Unit
                    }
                })
        )
    }

    /**
     * With no stored token, `vipFlag` is set and the auth URL is opened, but only once
     * `loadThirdPartyAuthInfo` has stored one. With a token, the member's registration status is
     * checked.
     */
    override fun loginWithThirdParty(refereeInfo: RefereeInfo?) {
        view.openLoginType(LoginType.ThirdParty)
        val token = LoginMainManager.getInstance().token
        if (token.isEmpty()) {
            LoginMainManager.getInstance().vipFlag = true
            thirdPartyAuthUrl?.let { view.openWebUrl(it) }
        } else {
            view.showProgress()
            addDisposable(
                repo.doGetThirdpartyMemberRegisterStatus(token)
                    .doOnNext { view.hideProgress() }
                    .subscribeWith(createSubscriber {
                        when {
                            // The register screen is always notified, followed by the main page
                            // when the member is new. Then the login is finished with the returned
                            // token, or "" if the token is null. For example, null data gives
                            // `navigateToThirdPartyRegister(false)` and no login call.
                            it.returnCode == ThirdPartyRegisterWithTokenOperation.SUCCESS -> {
                                val isNewRegistered = it.data?.isThirdPartyNewRegistered ?: false
                                view.navigateToThirdPartyRegister(isNewRegistered)
                                if (isNewRegistered) {
                                    view.goToMainPage()
                                }
                                it.data?.let { data ->
                                    onThirdPartyLoginSuccess(data.token ?: "", refereeInfo)
                                }
                            }
                            it.returnCode == ThirdPartyRegisterWithTokenOperation.TOKEN_RETURNED -> {
                                it.data?.let { data ->
                                    view.onTokenReceived(data.token ?: "")
                                }
                            }
                            // Clearing the token makes the next `loginWithThirdParty` call take
                            // the empty-token branch and open the auth URL again.
                            it.returnCode == ThirdPartyRegisterWithTokenOperation.AUTH_FAILED -> {
                                view.showThirdPartyError(it.message.orEmpty(), thirdPartyAuthUrl)
                                LoginMainManager.getInstance().clearToken()
                            }
                            it.returnCode == ThirdPartyRegisterWithTokenOperation.FAILED -> {
                                view.showErrorDialog(it.message.orEmpty())
                            }
                        }
                    })
            )
        }
    }

    /**
     * Saved login data in `LoginMainManager` is cleared before the phone input is read and the
     * registration code is requested.
     */
    override fun requestRegisterVerificationCode() {
        view.showProgress()
        LoginMainManager.getInstance().clearLoginData()
        val phoneNumber = phoneNumberInputPresenter.getPhoneNumber()
        val countryCode = phoneNumberInputPresenter.getCountryCode()
        val countryAliasCode = phoneNumberInputPresenter.getCountryAliasCode()
        val countryId = phoneNumberInputPresenter.getCountryId()

        addDisposable(
            repo.requestAppVerificationCode(
                countryCode,
                countryId,
                phoneNumber
            )
                .doOnNext { view.hideProgress() }
                .subscribeWith(createSubscriber {
                    // API3031 and API3034 both open SMS verification for registration and differ
                    // only in the seventh argument. API3033 shows a toast, API3032 puts the error
                    // on the phone input field, and API3039 shows a dialog.
                    when (it.ReturnCode) {
                        "API3031" -> view.navigateToSmsVerification(
                            countryCode,
                            countryAliasCode,
                            countryId,
                            phoneNumber,
                            LoginChecksumVerifyType.Register,
                            false,
                            false,
                            "",
                            false
                        )
                        "API3034" -> view.navigateToSmsVerification(
                            countryCode,
                            countryAliasCode,
                            countryId,
                            phoneNumber,
                            LoginChecksumVerifyType.Register,
                            false,
                            true,
                            "",
                            false
                        )
                        "API3033" -> view.showToast(it.Message.orEmpty())
                        "API3032" -> phoneNumberInputPresenter.showError(it.Message.orEmpty())
                        "API3039" -> {
                            view.showErrorDialog(it.Message.orEmpty())
                        }
                        else -> Unit
                    }
                })
        )
    }

    override fun loginWithPhoneNumber() {
        // The listener is set before `submitPhoneNumber`, so a submission that reports back right
        // away still reaches `verifyPhoneNumber`. Each call replaces the listener.
        phoneNumberInputPresenter.setOnPhoneNumberEnteredListener { selectedCountry, phoneNumber ->
            view.showLoading()
            view.openLoginType(LoginType.Torlanix)
            verifyPhoneNumber(selectedCountry, phoneNumber)
        }
        phoneNumberInputPresenter.submitPhoneNumber()
    }

    /**
     * Starts four separate loads. None waits for another, so their results can reach the view in
     * any order.
     */
    override fun init() {
        loadRegistrationSetting()
        getLoginButtonsVisibility()
        loadThirdPartyAuthInfo()
        loadLayoutTemplates()
    }

    @VisibleForTesting
    fun loadRegistrationSetting() {
        // The VIP registration setting is fetched only when the toggle reply's `data` is exactly
        // true. The result is stored in the shared `RegisterMustFillInfoHolder` rather than sent
        // to the view.
        addDisposable(
            repo.requestGetRegistrationSettingToggle()
                .subscribeWith(createSubscriber {
                    if (it?.data == true) {
                        addDisposable(
                            repo.getVipMemberRegistrationSetting()
                                .subscribeWith(createSubscriber {
                                    it.data?.run {
                                        RegisterMustFillInfoHolder.setRegistrationSettingMember(registrationSettingMember)
                                    }
                                })
                        )
                    }
                })
        )
    }

    @ExperimentalCoroutinesApi
    fun getLoginButtonsVisibility() {
        // Because of the `catch` operator, an upstream failure still leads to one `collect` run
        // with default data. The outer try only catches exceptions thrown inside the `collect`
        // block. For example, if Facebook and Line are both enabled, `setLoginEnabled(false)` is
        // called; in every other case it gets true.
        scope.launch {
            try {
                repo.getLoginButtonVisibility()
                    // Fall back to the default button visibility when loading fails
                    .catch { emitAll(flow { emit(LoginButtonVisibilityData()) }) }
                    .collect {
                        val isLoginSocialPodEnable = it.isEnableFaceBookLogin
                        view.setProgressVisible(isLoginSocialPodEnable)
                        initLineLogin(it.isEnableLineLogin)
                        view.setLoginEnabled(!(isLoginSocialPodEnable && it.isEnableLineLogin))
                    }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    /**
     * When Line login is enabled, the Line channel info is fetched and its login channel id is
     * passed on, or "" if any level of the reply is null. When disabled, the button is hidden and
     * no request is made.
     */
    fun initLineLogin(isLineLoginEnabled: Boolean) {
        if (isLineLoginEnabled) {
            scope.launch {
                try {
                    val data = repo.getLineOAChannelInfo()
                    view.setupLineLogin(data?.data?.loginChannelId ?: "")
                } catch (e: Throwable) {
                    ApiErrorHandler.handleError(e)
                }
            }
        } else {
            view.hideLineLoginButton()
        }
    }

    @VisibleForTesting
    fun loadThirdPartyAuthInfo() {
        // Runs only when the LocationMember module is enabled. The pending flag is true only for a
        // non-blank `deepLinkScheme`, so the default "" sets it to false.
        if (NyConfigV2.isModuleEnabled(Modules.LocationMember)) {
            LoginMainManager.getInstance().setPendingFlag(!deepLinkScheme.isBlank())
            addDisposable(
                repo.requestGetShopThirdpartyAuthInfo(deepLinkScheme)
                    .subscribeWith(createSubscriber {
                        // The URL is stored and shown only when the code is SUCCESS, data is
                        // present and its member flag is true. Any other reply leaves
                        // `thirdPartyAuthUrl` as it was.
                        if (ThirdPartyAuthInfoOperation.SUCCESS == it.returnCode &&
                            it.data != null &&
                            it.data?.isThirdPartyAuthＭember == true
                        ) {
                            thirdPartyAuthUrl = it.data?.thirdPartyAuthUrl
                            view.showThirdPartyAuthInfo(it)
                        }
                    })
            )
        }
    }

    @VisibleForTesting
    fun loadLayoutTemplates() {
        addDisposable(
            repo.getSpLoginLayoutTemplates()
                .subscribeWith(createSubscriber {
                    // Only the first template in the list is shown. An empty list leaves the
                    // layout unchanged.
                    if (it.isNotEmpty()) {
                        view.showLayoutTemplate(it[0])
                    }
                })
        )
    }

    fun checkPhoneNumberFormat(
        selectedCountry: CountryProfile,
        cellPhone: String,
        registerMsg: String?,
        callback: (() -> Unit)?
    ) {
        // `isBlank` also treats whitespace-only input as empty, so no request is made for it.
        if (cellPhone.isBlank()) {
            view.showPhoneNumberErrorView()
            return
        }

        view.showProgress()
        scope.launch {
            try {
                // The alias code is uppercased before sending, for example "tw" becomes "TW".
                val data = repo.checkPhoneNumber(
                    countryCode = selectedCountry.aliasCode.uppercase(),
                    cellPhone = cellPhone
                )

                // API3701 means the format is valid. The callback runs if one was given; otherwise
                // `registerMsg` is shown, or "" if it is null. API3702 puts the message on the
                // phone field, and any other code with a message shows a dialog. `finally` hides
                // progress in every case.
                when (data?.returnCode) {
                    "API3701" -> {
                        if (callback != null) callback.invoke() else {
                            view.showErrorMessage(registerMsg ?: "")
                        }
                    }
                    "API3702" -> {
                        data?.message?.let { view.showPhoneNumberErrorView(it) }
                    }
                    else -> {
                        data?.message?.let { view.showErrorDialog(it) }
                    }
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                view.hideProgress()
            }
        }
    }

    @VisibleForTesting
    fun verifyPhoneNumber(selectedCountry: CountryProfile, cellPhone: String) {
        view.showProgress()

        addDisposable(
            repo
                .verifyCellphoneNumber(
                    selectedCountry.countryCode,
                    selectedCountry.id.toString(),
                    cellPhone
                )
                .doFinally { view.hideProgress() }
                .subscribeWith(createSubscriber {
                    // API3021 goes to phone verification. API3022, API3023 and API3025 fall back
                    // to `checkPhoneNumberFormat` with no callback, so a valid format (API3701)
                    // shows this response's Message. API3025 first sets the member login state to
                    // false. API3001 calls `requestResetPassword`, which reads the number again
                    // from the phone input presenter instead of using `selectedCountry`.
                    when (it.ReturnCode) {
                        "API3021" -> view.navigateToPhoneVerification(
                            selectedCountry.countryCode,
                            selectedCountry.aliasCode,
                            selectedCountry.id,
                            cellPhone
                        )
                        "API3022" -> checkPhoneNumberFormat(
                            selectedCountry,
                            cellPhone,
                            it.Message,
                            null
                        )
                        "API3023" -> checkPhoneNumberFormat(
                            selectedCountry,
                            cellPhone,
                            it.Message,
                            null
                        )
                        "API3029" -> view.showErrorDialog(it.Message.orEmpty())
                        "API3025" -> {
                            repo.updateMemberLoginState(false)
                            checkPhoneNumberFormat(
                                selectedCountry,
                                cellPhone,
                                it.Message,
                                null
                            )
                        }
                        "API3155" -> view.showErrorDialog(it.Message.orEmpty())
                        "API3001" -> requestResetPassword()
                        else -> Unit
                    }
                })
        )
    }

    @VisibleForTesting
    fun doFacebookLogin(token: String, refereeInfo: RefereeInfo?) {
        view.showProgress()
        scope.launch {
            try {
                val data = repo.doFacebookLogin(token, refereeInfo)
                if (data != null) {
                    when (data.ReturnCode) {
                        "API3141" -> {
                            afterLoginHelper.handleLoginResult(
                                LoginStatus.FacebookLogin,
                                refereeInfo,
                                fbUuid
                            )
                        }
                        "API3149" -> {
                            view.hideProgress()
                            view.showErrorDialog(data.Message.orEmpty())
                        }
                        else -> Unit
                    }
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                view.hideProgress()
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun doFacebookSocialLoginOrRegister(token: String, refereeInfo: RefereeInfo?) {
        scope.launch {
            try {
                val result = repo.doFbSocialLoginOrRegister(token, refereeInfo)
                when (result?.returnCode) {
                    "API3121" -> afterLoginHelper.handleLoginResult(
                        LoginStatus.FacebookRegister,
                        refereeInfo,
                        fbUuid
                    )
                    "API3123" -> doFacebookLogin(token, refereeInfo)
                    "API3129" ->
                        view.showErrorDialog(result?.data?.errorMessage ?: "")
                    else -> view.showErrorDialog(result?.data?.errorMessage ?: "")
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
                view.showErrorDialog("")
            } finally {
                view.hideProgress()
            }
        }
    }

    @VisibleForTesting
    fun doLineLogin(token: String, refereeInfo: RefereeInfo?) {
        view.showProgress()
        scope.launch {
            try {
                val result = repo.doLineLogin(token, refereeInfo)
                when (result?.returnCode) {
                    "API3341" -> {
                        afterLoginHelper.handleLoginResult(
                            LoginStatus.LineLogin,
                            refereeInfo,
                            fbUuid
                        )
                    }
                    "API3340" -> {
                        view.hideProgress()
                        result?.message?.let { view.showErrorDialog(it) }
                    }
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * API3322 is an existing member, logged in through `doLineLogin`. API3343 is a completed
     * registration: it goes to the main page for new members, then `handleLineConfirmCode` picks
     * the outcome from the coupon binding. API3344 reports the error message as a LineRegister
     * result.
     */
    fun doLineSocialLoginOrRegister(token: String, refereeInfo: RefereeInfo?) {
        scope.launch {
            try {
                val result = repo.doLineSocialLoginOrRegister(token, refereeInfo)
                when (result?.returnCode) {
                    "API3322" -> doLineLogin(token, refereeInfo)
                    "API3343" -> {
                        if (result?.isThirdPartyNewRegistered == true) {
                            view.goToMainPage()
                        }
                        handleLineConfirmCode(couponBinding = result?.data?.lineData, refereeInfo = refereeInfo)
                    }
                    "API3344" ->
                        view.onLoginResult(
                            result?.data?.errorMessage ?: "",
                            LoginStatus.LineRegister,
                            refereeInfo
                        )
                    else -> view.showErrorDialog(result?.data?.errorMessage ?: "")
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
                view.showErrorDialog("")
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * Every Rx subscription in this presenter goes through here so the helper's owner can dispose
     * them together. Coroutine work is stopped only through `cancelJob`.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposableHelper.add(disposable)
    }
}
