/*
 * Drives a password login screen: it checks the typed password through the repository, routes each
 * server return code to a call on the view delegate, and on success hands off to the after-login
 * helper. A second path, started by showLoginProgress, logs in with recaptcha and, depending on
 * the code, requests reset-password phone verification, passing isResending and isVerifyRequired
 * to the delegate. dismissLoginProgress and showMultiFactorAuth check and then confirm
 * reset-password multi-factor fields, choosing between showing those fields, going to register, or
 * showing a message. Password login and the multi-factor steps run as coroutines in one scope on
 * the given dispatcher, while the recaptcha and verification calls are Rx subscriptions registered
 * with the disposable helper.
 */
package com.torlanix.module.login.password

import androidx.annotation.VisibleForTesting
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.retrofit.createSubscriber
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthReturnCode
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthReturnCode
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.manager.LoginMainManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginPasswordPresenterImpl @JvmOverloads constructor(
    private val afterLoginHelper: AfterLoginHelper,
    private val loginPasswordDelegate: LoginPasswordDelegate,
    private val loginPasswordRepo: LoginPasswordRepo,
    private val compositeDisposableHelper: CompositeDisposableHelper,
    private val loginMainManager: LoginMainManager,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : LoginPasswordPresenter {

    /**
     * Parent of every coroutine launched from scope, so cancelling it in cleanUp cancels running
     * blocks, and later launches start already cancelled and their blocks never run.
     */
    private val job = Job()
    private val scope = CoroutineScope(dispatcher + job)

    override fun getAliasCode(): String = loginPasswordRepo.getAliasCode()

    override fun getCountryProfileId(): Int = loginPasswordRepo.getCountryProfileId()

    override fun getCellPhone(): String = loginPasswordRepo.getCellPhone()

    override fun getCountryCode(): String = loginPasswordRepo.getCountryCode()

    // Both flags are handed to the delegate when the reset-password verification is requested
    private var isResending: Boolean = false
    /**
     * Only ever set to true, by the API3154 branch in showLoginProgress.
     */
    private var isVerifyRequired = false

    /**
     * Created once per presenter, so every completed login through this instance passes the same
     * value to afterLoginHelper.
     */
    private val fbUuid: String = AnalyticsManager.createFbUUID()

    /**
     * Loading is shown on every call; an empty or blank password hides it again and clears the
     * input without calling the repository. Resetting isResending marks this as the plain password
     * path, unlike showLoginProgress, which sets it to true.
     */
    override fun login(password: String, refereeInfo: RefereeInfo?) {
        loginPasswordDelegate.showLoading()
        isResending = false
        if (StringUtils.isEmptyOrBlank(password)) {
            loginPasswordDelegate.hideLoading()
            loginPasswordDelegate.clearInput()
        } else {
            loginWithPassword(password, refereeInfo)
        }
    }

    private fun loginWithPassword(password: String, refereeInfo: RefereeInfo?) {
        scope.launch {
            try {
                // A null result or an unlisted return code matches no branch, so the delegate
                // receives no further call; anything thrown goes to ApiErrorHandler instead.
                val checkData = loginPasswordRepo.loginTorlaNixMember(password, refereeInfo)

                checkData?.run {
                    when (this.ReturnCode) {
                        "API3024" ->
                            // password unavailable, validate fail error code
                            loginPasswordDelegate.onForgotPassword()
                        "API3091" -> // login success
                            completeTorlaNixLogin(refereeInfo)
                        "API3092" ->
                            // account is empty
                            showMessage(this.Message.orEmpty())
                        "API3099" -> // password error
                            showErrorMessage(this.Message.orEmpty())
                        "API3155" -> // password error lock account
                            showErrorMessage(this.Message.orEmpty())
                        else -> {
                        }
                    }
                }
            } catch (exception: Throwable) {
                ApiErrorHandler.handleError(exception)
            }
        }
    }

    /**
     * Called from three branches of showLoginProgress. It asks for the phone verification status
     * of "ResetPassword", hides loading on each result received, and both success codes forward
     * the data together with the two flags to onLoginRequested.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchResetPasswordResult() {
        val d = loginPasswordRepo.getPhoneDialVerifyStatus("ResetPassword")
            .subscribeWith(
                createSubscriber(
                    { loginReturnCode: LoginReturnCode ->
                        loginPasswordDelegate.hideLoading()
                        when (loginReturnCode.ReturnCode) {
                            "API3041" ->
                                // success
                                loginPasswordDelegate.onLoginRequested(
                                    loginReturnCode.Data,
                                    isResending,
                                    isVerifyRequired
                                )
                            "API3042" ->
                                // 已經註冊還要再驗證, 當成註冊成功處理
                                loginPasswordDelegate.onLoginRequested(
                                    loginReturnCode.Data,
                                    isResending,
                                    isVerifyRequired
                                )
                            "API3049" ->
                                // 帳號格式錯誤
                                loginPasswordDelegate.fillAccount(loginReturnCode.Message)
                            else -> {
                            }
                        }
                    }
                )
            )
        // The subscription is held by compositeDisposableHelper rather than by job, so cleanUp,
        // which only cancels job, does not dispose it.
        compositeDisposableHelper.add(d)
    }

    /**
     * Loading is shown and not hidden here; the flow continues in afterLoginHelper with the fixed
     * status TorlaNixLogin, the referee info and fbUuid.
     */
    private fun completeTorlaNixLogin(refereeInfo: RefereeInfo?) {
        loginPasswordDelegate.showLoading()
        afterLoginHelper.handleLoginResult(LoginStatus.TorlaNixLogin, refereeInfo, fbUuid)
    }

    private fun showMessage(msg: String) {
        loginPasswordDelegate.hideLoading()
        loginPasswordDelegate.showErrorMessage(msg)
    }

    /**
     * Unlike showMessage, this sends the text to fillAccount; loginWithPassword uses it for
     * API3099 and API3155.
     */
    private fun showErrorMessage(msg: String) {
        loginPasswordDelegate.hideLoading()
        loginPasswordDelegate.fillAccount(msg)
    }

    override fun showLoginError(times: Int, message: String) {
        loginPasswordDelegate.hideLoading()
        // The check is inclusive. For example, a count of 4 shows message as a toast, while 5 or
        // more takes the other branch.
        if (times >= 5) { // 5 or more wrong passwords
            // The message argument is not shown on this branch.
            loginPasswordDelegate.showEmptyPasswordError()
        } else {
            loginPasswordDelegate.showToast(message)
        }
    }

    /**
     * Login data is cleared before the recaptcha request. isResending is set to true, so any
     * onLoginRequested that follows through fetchResetPasswordResult reports a resend.
     */
    override fun showLoginProgress() {
        loginPasswordDelegate.showLoading()
        isResending = true
        loginMainManager.clearLoginData()

        // The three branches that call fetchResetPasswordResult leave loading visible, because
        // that method hides it when its result arrives; only API3159 and API3155 hide it here.
        val d = loginPasswordRepo.loginWithRecaptcha().subscribeWith(
            createSubscriber(
                { loginReturnCode: LoginReturnCode ->
                    when (loginReturnCode.ReturnCode) {
                        "API3151" ->
                            // password unavailable. reset password
                            fetchResetPasswordResult()
                        "API3001" ->
                            // 直接進到 ResetPassword
                            fetchResetPasswordResult()
                        "API3154" -> {
                            // Set before fetching, so the flag is already true when the
                            // verification result is forwarded to onLoginRequested.
                            isVerifyRequired = true
                            fetchResetPasswordResult()
                        }
                        "API3159" -> {
                            // account is empty, please enter again
                            loginPasswordDelegate.hideLoading()
                            loginPasswordDelegate.fillAccount(loginReturnCode.Message)
                        }
                        "API3155" -> {
                            loginPasswordDelegate.hideLoading()
                            loginPasswordDelegate.fillAccount(loginReturnCode.Message)
                        }
                        else -> {
                        }
                    }
                }
            )
        )
        compositeDisposableHelper.add(d)
    }

    override fun dismissLoginProgress() {
        scope.launch {
            try {
                loginPasswordDelegate.showLoading()
                val checkData = loginPasswordRepo.checkResetPasswordMultiFactorAuth()
                // Only API3182 can show fields; a null response or any other code goes straight to
                // register. Under API3182, a null field list skips the run block, so neither
                // showMultiAuthFields nor goToRegister is called.
                when (checkData?.returnCode) {
                    CheckResetPasswordMultiFactorAuthReturnCode.API3182 -> {
                        checkData?.data?.multiFactorAuthFields?.run {
                            // A null fieldName becomes Unknown and a null isUsing becomes false,
                            // and Unknown entries are then dropped. Example: a field with a null
                            // name plus a known field with isUsing true leaves one entry and shows
                            // the fields; if every remaining entry has isUsing false, or none
                            // remain, the user is sent to register.
                            val multiAuthFields = this.map {
                                MultiAuthFiledWrapper(
                                    type = it.fieldName ?: AuthFieldType.Unknown,
                                    isUsing = it.isUsing ?: false
                                )
                            }.filter {
                                it.type != AuthFieldType.Unknown
                            }

                            if (multiAuthFields.any { it.isUsing }) {
                                loginPasswordDelegate.showMultiAuthFields(multiAuthFields)
                            } else {
                                loginPasswordDelegate.goToRegister()
                            }
                        }
                    }
                    else -> {
                        loginPasswordDelegate.goToRegister()
                    }
                }
            } catch (exception: Throwable) {
                loginPasswordDelegate.showMessage("")
            } finally {
                // This runs on success, on failure and on cancellation, pairing with the
                // showLoading call at the start.
                loginPasswordDelegate.hideLoading()
            }
        }
    }

    /**
     * The given fields are sent as they are. Only API3191 leads to register; API3192, any other
     * code and a null response all show the response message, using the ?: fallback when the
     * response is null.
     */
    override fun showMultiFactorAuth(authFieldData: List<MultiFactorAuthField>) {
        scope.launch {
            try {
                loginPasswordDelegate.showLoading()
                val checkData = loginPasswordRepo.confirmResetPasswordMultiFactorAuth(authFieldData)
                when (checkData?.returnCode) {
                    ConfirmResetPasswordMultiFactorAuthReturnCode.API3191 -> {
                        loginPasswordDelegate.goToRegister()
                    }
                    ConfirmResetPasswordMultiFactorAuthReturnCode.API3192 -> {
                        loginPasswordDelegate.showMessage(checkData?.message ?: "")
                    }
                    else -> {
                        loginPasswordDelegate.showMessage(checkData?.message ?: "")
                    }
                }
            } catch (exception: Throwable) {
                loginPasswordDelegate.showMessage("")
            } finally {
                loginPasswordDelegate.hideLoading()
            }
        }
    }

    /**
     * Cancels only the coroutine scope, which stops any pending login or multi-factor request from
     * reaching the delegate.
     */
    override fun cleanUp() {
        job.cancel()
    }
}
