/*
 * Presenter for a verification-code screen in the login flow. It sits between a view and a
 * repository and turns each repository return code into view calls. The login type fixed at
 * construction picks one flow, and every verify and resend request uses it. Each request shows
 * progress, then launches a coroutine on the scope's dispatcher (Main by default) that calls the
 * repository and passes the result to a per-flow handler. Errors go to ApiErrorHandler, and
 * progress is hidden in a finally block. shouldUpdateCellPhone must be set before verifying, and
 * cancelJob stops all pending work.
 */
package com.torlanix.module.login.checksum

import androidx.annotation.VisibleForTesting
import com.torlanix.base.config.LoginType
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.login.LoginLineConfirmCodeData
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.checksum.data.LoginFlowType
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.operation.LoginThirdPartyConfirmVerifyOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.annotations.TestOnly

class LoginChecksumPresenter @JvmOverloads constructor(
    private val view: LoginChecksumView,
    private val repo: LoginChecksumRepository,
    private var afterLoginHelper: AfterLoginHelper,
    private val loginMainManager: LoginMainManager,
    loginType: LoginType,
    private val eventId: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    /**
     * Read only when handleVerifyReturnCode gets API3061. While it is false, that code shows the
     * checksum input again instead of updating the phone number.
     */
    private var shouldUpdateCellPhone = false

    /**
     * These values are read from the repository once, at construction, and are not refreshed
     * afterwards.
     */
    val accountName = repo.getAccountName()

    val codeLength = repo.getCodeLength()

    val countryCode = repo.countryCode

    /**
     * Captured once here and sent as-is by updateMemberCellPhone.
     */
    val phoneNumber = repo.cellPhone

    /**
     * Parent of every coroutine launched here. It is a plain Job, so cancelling it through
     * cancelJob cancels all pending requests at once.
     */
    private val job = Job()

    private val scope = CoroutineScope(dispatcher + job)

    /**
     * The flow type is fixed for the presenter's lifetime. Any LoginType not listed falls back to
     * Normal and also shows the loading dialog during construction, so the view must be ready
     * before the presenter is built.
     */
    private val flowType = when (loginType) {
        LoginType.Facebook -> LoginFlowType.Facebook
        LoginType.Torlanix -> LoginFlowType.Normal
        LoginType.ThirdParty -> LoginFlowType.ThirdParty
        LoginType.Line -> LoginFlowType.Line
        else -> {
            view.showLoadingDialog()
            LoginFlowType.Normal
        }
    }

    fun setShouldUpdateCellPhone(shouldUpdate: Boolean) {
        shouldUpdateCellPhone = shouldUpdate
    }

    /**
     * Unlike the voice variant, this clears the stored login data in LoginMainManager before
     * requesting a new code. A null return code skips the handler, so only the progress is hidden.
     */
    fun resendChecksumCode() {
        view.hideLoading()
        view.showProgress()
        loginMainManager.clearLoginData()
        scope.launch {
            try {
                runCatching {
                    val returnCode = repo.resendVerifyCode(flowType.value)
                    returnCode?.let(::handleResendReturnCode)
                }.onFailure {
                    ApiErrorHandler.handleError(it)
                }
            } finally {
                // The finally block hides progress whether the request succeeds, fails or is
                // cancelled.
                view.hideProgress()
            }
        }
    }

    fun resendChecksumCodeUseVoice() {
        view.hideLoading()
        view.showProgress()
        scope.launch {
            try {
                runCatching {
                    val returnCode = repo.resendVerifyCodeUseVoice(flowType.value)
                    returnCode?.let(::handleVoiceResendReturnCode)
                }.onFailure {
                    ApiErrorHandler.handleError(it)
                }
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * Checks are made in order: isSync first, then isRunOut, then the fallback. For example, data
     * with both flags true only reaches onStatusReceived. A null result or null data matches
     * neither flag and goes to afterLoginHelper.
     */
    private fun handleConfirmCodeData(
        loginStatus: LoginStatus,
        result: LoginLineConfirmCodeData?,
        refereeInfo: RefereeInfo?
    ) {
        if (result?.isSync == true) {
            view.onStatusReceived(loginStatus, refereeInfo)
        } else if (result?.isRunOut == true) {
            view.onLoginStatusChanged(loginStatus, refereeInfo)
        } else {
            afterLoginHelper.handleLoginResult(loginStatus, refereeInfo, eventId)
        }
    }

    /**
     * Launches its own coroutine, separate from the one in verifyChecksumCode. The caller's
     * finally can therefore hide progress while this update is still running, which is why it
     * shows progress again.
     */
    private fun updateMemberCellPhone() {
        view.showProgress()
        scope.launch {
            try {
                runCatching {
                    val loginReturnCode = repo.updateMemberCellphone(repo.aliasCode, phoneNumber)
                    // Only API0001 refreshes the member info and navigates. Any other code, or a
                    // null result, just hides progress.
                    if (loginReturnCode?.ReturnCode == "API0001") {
                        // Member info is fetched and awaited before navigating, so the main screen
                        // opens after it returns.
                        repo.getMemberInfo()
                        view.navigateToMain()
                    }
                }.onFailure {
                    ApiErrorHandler.handleError(it)
                }
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * Once the job is cancelled, later launches in this scope are cancelled immediately, so the
     * presenter cannot be reused after this.
     */
    fun cancelJob() {
        job.cancel()
    }

    // Test hook, intentionally empty.
    @VisibleForTesting
    @TestOnly
    fun resetForTest() {
    }

    /**
     * Which arguments matter depends on flowType. Normal uses only checksumCode. Facebook also
     * uses the token and the three notification flags. ThirdParty and Line use refereeInfo and
     * isAllNotifyAgree. isOpenFlow picks the OpenFlow status variants.
     */
    fun verifyChecksumCode(
        isOpenFlow: Boolean,
        checksumCode: String,
        refereeInfo: RefereeInfo?,
        token: String,
        isAllNotifyAgree: Boolean,
        isEnableAppPush: Boolean?,
        isEnableEmail: Boolean?,
        isEnableSms: Boolean?
    ) {
        view.showProgress()
        scope.launch {
            try {
                runCatching {
                    when (flowType) {
                        LoginFlowType.Normal -> {
                            val result = repo.confirmNormalVerifyCode(checksumCode)
                            result?.let(::handleVerifyReturnCode)
                        }
                        LoginFlowType.Facebook -> {
                            val result = repo.confirmFacebookVerifyCode(
                                checksumCode,
                                token,
                                refereeInfo,
                                isAllNotifyAgree,
                                isEnableAppPush,
                                isEnableEmail,
                                isEnableSms
                            )
                            // A null Facebook result is skipped here. The ThirdParty and Line
                            // handlers receive null results directly and match no branch.
                            result?.let { handleFacebookReturnCode(isOpenFlow, it, refereeInfo) }
                        }
                        LoginFlowType.ThirdParty -> {
                            val returnCode = repo.confirmThirdPartyVerifyCode(checksumCode, refereeInfo, isAllNotifyAgree)
                            handleThirdPartyReturnCode(isOpenFlow, returnCode, refereeInfo)
                        }
                        LoginFlowType.Line -> {
                            val result =
                                repo.confirmLineVerifyCode(checksumCode, refereeInfo, isAllNotifyAgree)
                            handleLineConfirmResult(isOpenFlow, result, refereeInfo)
                        }
                    }
                }.onFailure {
                    ApiErrorHandler.handleError(it)
                }
            } finally {
                view.hideProgress()
            }
        }
    }

    /**
     * Null or unlisted return codes match no branch and change nothing on screen. For example,
     * API3061 with shouldUpdateCellPhone true starts updateMemberCellPhone instead of showing the
     * input.
     */
    fun handleVerifyReturnCode(result: LoginReturnCode?) {
        when (result?.ReturnCode) {
            "API3061" -> {
                if (shouldUpdateCellPhone) {
                    updateMemberCellPhone()
                } else {
                    view.showChecksumInput()
                }
            }
            "API3062" -> view.showWarning(result.Message)
            "API3063" -> view.showErrorMessage(result.Message)
            "API3064" -> view.showVerifyError(result.Message)
            "API3155" -> view.showToast(result.Message)
            "API3069" -> view.showToast(result.Message)
        }
    }

    fun handleFacebookReturnCode(
        isOpenFlow: Boolean,
        result: LoginReturnCode?,
        refereeInfo: RefereeInfo?
    ) {
        // API3121 shows progress, then hands off to afterLoginHelper with the register status that
        // isOpenFlow selects. The other listed codes only show their message or the loading
        // dialog.
        when (result?.ReturnCode) {
            "API3121" -> {
                view.showProgress()
                if (isOpenFlow) {
                    afterLoginHelper.handleLoginResult(
                        LoginStatus.FacebookRegisterOpenFlow,
                        refereeInfo,
                        eventId
                    )
                } else {
                    afterLoginHelper.handleLoginResult(
                        LoginStatus.FacebookRegister,
                        refereeInfo,
                        eventId
                    )
                }
            }
            "API3129" -> view.showToast(result.Message)
            "API3123" -> view.showLoadingDialog()
            "API3122" -> view.showWarning(result.Message)
            "API3124" -> view.showInfo(result.Message)
        }
    }

    private fun handleLineConfirmResult(
        isOpenFlow: Boolean,
        result: LoginLineConfirmCodeResult?,
        refereeInfo: RefereeInfo?
    ) {
        // The Line result uses lowercase returnCode, message and data fields, unlike
        // LoginReturnCode.
        when (result?.returnCode) {
            "API3343" -> {
                view.showProgress()
                // result.data may be null. handleConfirmCodeData then falls through to
                // afterLoginHelper.
                handleConfirmCodeData(
                    getLineRegisterStatus(isOpenFlow),
                    result.data,
                    refereeInfo
                )
            }
            "API3342" -> view.showToast(result.message)
            "API3329" -> view.showToast(result.message)
            "API3344" -> {
                val message = result.message
                // Without a message, API3344 goes straight through afterLoginHelper. With one, the
                // view gets the message together with the status and decides what to do next.
                if (message == null) {
                    val status = getLineRegisterStatus(isOpenFlow)
                    afterLoginHelper.handleLoginResult(status, refereeInfo, eventId)
                } else {
                    val status = getLineRegisterStatus(isOpenFlow)
                    view.onLoginSucceeded(message, status, refereeInfo)
                }
            }
            "API3323" -> view.showWarning(result.message)
            "API3324" -> view.showInfo(result.message)
            "API3322" -> view.showLoadingDialog()
        }
    }

    /**
     * Shared by the API3343 and API3344 branches so both pick the same status for a given
     * isOpenFlow.
     */
    private fun getLineRegisterStatus(isOpenFlow: Boolean): LoginStatus {
        return if (isOpenFlow) {
            LoginStatus.LineRegisterOpenFlow
        } else {
            LoginStatus.LineRegister
        }
    }

    fun handleThirdPartyReturnCode(
        isOpenFlow: Boolean,
        returnCode: LoginReturnCode?,
        refereeInfo: RefereeInfo?
    ) {
        // The codes compared here are constants defined on LoginThirdPartyConfirmVerifyOperation,
        // not literals in this class.
        when (returnCode?.ReturnCode) {
            LoginThirdPartyConfirmVerifyOperation.REGISTER_RETURN_CODE -> {
                view.showProgress()
                if (isOpenFlow) {
                    afterLoginHelper.handleLoginResult(
                        LoginStatus.ThirdPartyRegisterOpenFlow,
                        refereeInfo,
                        eventId
                    )
                } else {
                    afterLoginHelper.handleLoginResult(
                        LoginStatus.ThirdPartyRegister,
                        refereeInfo,
                        eventId
                    )
                }
            }
            LoginThirdPartyConfirmVerifyOperation.WARNING_RETURN_CODE -> view.showWarning(returnCode.Message)
            LoginThirdPartyConfirmVerifyOperation.LOADING_RETURN_CODE -> view.showLoadingDialog()
            LoginThirdPartyConfirmVerifyOperation.INFO_RETURN_CODE -> view.showInfo(returnCode.Message)
            LoginThirdPartyConfirmVerifyOperation.TOAST_RETURN_CODE -> view.showToast(returnCode.Message)
        }
    }

    /**
     * API3052 calls onVerifySuccess and then shows retry. API3053 and API3059/API3155 show retry
     * and clear the input, with the message as an error or a toast respectively.
     */
    fun handleResendReturnCode(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            "API3052" -> {
                view.onVerifySuccess()
                view.showRetry()
            }
            "API3053" -> {
                view.showRetry()
                view.clearInput()
                view.showErrorMessage(returnCode.Message)
            }
            "API3059", "API3155" -> {
                view.showRetry()
                view.clearInput()
                view.showToast(returnCode.Message)
            }
            "API3051" -> {
                resetForTest()
            }
        }
    }

    /**
     * Same codes as the text resend, except API3052 dismisses the dialog instead of calling
     * onVerifySuccess. API3155 has no branch here, so it is ignored for voice resends.
     */
    fun handleVoiceResendReturnCode(returnCode: LoginReturnCode) {
        when (returnCode.ReturnCode) {
            "API3052" -> {
                view.dismissDialog()
                view.showRetry()
            }
            "API3053" -> {
                view.showErrorMessage(returnCode.Message)
                view.showRetry()
                view.clearInput()
            }
            "API3059" -> {
                view.showToast(returnCode.Message)
                view.showRetry()
                view.clearInput()
            }
            "API3051" -> {
                resetForTest()
            }
        }
    }
}
