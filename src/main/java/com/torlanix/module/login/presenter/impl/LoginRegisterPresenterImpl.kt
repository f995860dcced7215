/*
 * Sets a new password for a phone account and sends the server's answer to the screen.
 * checkPassword validates the password locally, shows progress and then, inside a coroutine, calls
 * one of three API endpoints (reset, register or bind-phone). Each reply's return code goes to its
 * own handler, which either hands off to AfterLoginHelper, tells the delegate that a bind-phone
 * password was set, or shows the server message through the delegate. All requests run as children
 * of one Job, so cancel() stops every request in flight. checkMustFillInfo is separate and reads
 * the stored registration setting to decide whether to skip ahead or preset the opt-in checkbox.
 */
package com.torlanix.module.login.presenter.impl

import android.content.Context

import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.memberzone.v2.MemberUtils
import com.torlanix.module.login.R
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.delegate.LoginRegisterDelegate
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.helpers.RegisterMustFillInfoHolder
import com.torlanix.module.login.presenter.LoginRegisterPresenter
import com.torlanix.module.login.utils.PasswordPatternMatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginRegisterPresenterImpl @JvmOverloads constructor(
    private val mContext: Context,
    private val mShopId: Int,
    private val mVersionName: String,
    private val mLoginRegisterDelegate: LoginRegisterDelegate,
    mCompositeDisposableHelper: CompositeDisposableHelper,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : LoginRegisterPresenter {
    /**
     * Both the register success path and the reset success path go through this one helper.
     */
    private val afterLoginHelper = AfterLoginHelper(mContext, mShopId, mCompositeDisposableHelper)
    /**
     * This is the parent of every coroutine this presenter launches. Once it is cancelled it
     * cannot be restarted, so the presenter should not be reused after cancel().
     */
    private val job = Job()
    private val scope = CoroutineScope(dispatcher + job)
    /**
     * Created once per presenter and passed to every successful login result, so repeated attempts
     * on the same screen share one id.
     */
    private val fbUuid = AnalyticsManager.createFbUUID()

    override fun cancel() {
        job.cancel()
    }

    override fun checkPassword(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        password: String,
        fromReset: Boolean,
        isAllNotifyAgree: Boolean,
        isEnableAppPush: Boolean?,
        isEnableEmail: Boolean?,
        isEnableSms: Boolean?,
        isOpenFlow: Boolean,
        isBindPhoneFlow: Boolean,
        passwordLengths: RegexNumbers
    ) {
        // Validation happens before showProgress, so a rejected password never shows the spinner
        // or reaches the network.
        if (!PasswordPatternMatcher.isPasswordValid(password, passwordLengths)) {
            val error = mContext.resources.getString(R.string.passwd_length_error)
            mLoginRegisterDelegate.showErrorMessage(error)
            return
        }

        mLoginRegisterDelegate.showProgress()

        // Read once on the calling thread, before the coroutine starts. When this is null, each of
        // the four referee arguments below is passed as null.
        val refereeInfo = RefereeInfo(mContext).nullIfNoInfo()
        // The dispatcher defaults to Main, so the delegate callbacks in this block run on that
        // dispatcher unless the caller supplies another one.
        scope.launch {
            try {
                // Branch order matters: fromReset is tested first, so a reset with isBindPhoneFlow
                // true still takes the reset path.
                when {
                    fromReset -> {
                        // Password reset
                        val resultResponse = LoginApiClient.finishTorlaNixMemberResetPassword(
                            countryCode,
                            countryProfileId,
                            cellPhone,
                            password,
                            mShopId,
                            "AndroidApp",
                            "Mobile",
                            mVersionName,
                            refereeInfo?.locationId,
                            refereeInfo?.getEmployeeIdOrNull(),
                            refereeInfo?.getClickTimeText(),
                            refereeInfo?.getBindRefereeAction()
                        )
                        handleResetReturnCode(resultResponse?.body(), isOpenFlow, refereeInfo)
                    }
                    !isBindPhoneFlow -> {
                        // Register
                        val resultResponse = LoginApiClient.finishTorlaNixMemberRegister2(
                            countryCode,
                            countryProfileId,
                            cellPhone,
                            password,
                            mShopId,
                            "AndroidApp",
                            "Mobile",
                            mVersionName,
                            isAllNotifyAgree,
                            isEnableAppPush,
                            isEnableEmail,
                            isEnableSms,
                            refereeInfo?.locationId,
                            refereeInfo?.getEmployeeIdOrNull(),
                            refereeInfo?.getClickTimeText(),
                            refereeInfo?.getBindRefereeAction()
                        )
                        handleRegisterReturnCode(resultResponse?.body(), refereeInfo)
                    }
                    else -> {
                        // Bind phone set password
                        val resultResponse = LoginApiClient.setPasswordFromBindPhone(
                            countryCode,
                            countryProfileId,
                            cellPhone,
                            password,
                            mShopId,
                            "AndroidApp",
                            "Mobile",
                            mVersionName,
                            isAllNotifyAgree,
                            isEnableAppPush,
                            isEnableEmail,
                            isEnableSms,
                            refereeInfo?.locationId,
                            refereeInfo?.getEmployeeIdOrNull(),
                            refereeInfo?.getClickTimeText(),
                            refereeInfo?.getBindRefereeAction()
                        )

                        handleLoginReturnCode(resultResponse.body())
                    }
                }
            } catch (e: Throwable) {
                // Every throwable from the calls or handlers ends up here, so no error escapes the
                // coroutine.
                ApiErrorHandler.handleError(e)
            } finally {
                // Runs on success, on a handled server code and on an exception alike, which keeps
                // the spinner paired with the earlier showProgress.
                mLoginRegisterDelegate.hideProgress()
            }
        }
    }

    /**
     * Does something only for a plain registration: with fromReset or isOpenFlow set, nothing
     * happens.
     */
    override fun checkMustFillInfo(fromReset: Boolean, isOpenFlow: Boolean) {
        if (!fromReset && !isOpenFlow) {
            val memberSetting = RegisterMustFillInfoHolder.registrationSetting
            // The two checks are separate ifs. A setting that matched both would both navigate and
            // update the checkbox.
            if (MemberUtils.isOptInAndRequiredProfile(memberSetting) || MemberUtils.isRequiredProfileOnly(memberSetting)) {
                mLoginRegisterDelegate.navigateToNextPage()
            }

            if (MemberUtils.isOptInOnly(memberSetting)) {
                // Sets the checkbox to the setting's default opt-in value. For example, a default
                // of false leaves the box unchecked.
                mLoginRegisterDelegate.setCheckStatusEnabled(MemberUtils.isOptInDefault(memberSetting))
            }
        }
    }

    private fun handleRegisterReturnCode(returnCode: LoginReturnCode?, refereeInfo: RefereeInfo?) {
        // A missing body shows nothing at all, and the spinner is still hidden by the caller's
        // finally block.
        if (returnCode == null) return
        // Any code not listed here is ignored without a message. A null Message is shown as an
        // empty string.
        when (returnCode.ReturnCode) {
            "API3081" -> {
                afterLoginHelper.handleLoginResult(LoginStatus.TorlaNixRegister, refereeInfo, fbUuid)
            }
            "API3082" -> {
                mLoginRegisterDelegate.showErrorMessage(returnCode.Message ?: "")
            }
            "API3083" -> {
                mLoginRegisterDelegate.showMessageDialog(returnCode.Message ?: "")
            }
            "API3084" -> {
                mLoginRegisterDelegate.showWarning(returnCode.Message ?: "")
            }
            "API3089" -> {
                mLoginRegisterDelegate.showSystemError(returnCode.Message ?: "")
            }
        }
    }

    /**
     * isOpenFlow only matters on success: it decides which LoginStatus the after-login helper
     * gets.
     */
    private fun handleResetReturnCode(returnCode: LoginReturnCode?, isOpenFlow: Boolean, refereeInfo: RefereeInfo?) {
        if (returnCode == null) return
        // Codes outside the listed four do nothing, and the same is true of a null body.
        when (returnCode.ReturnCode) {
            "API3161" -> {
                if (isOpenFlow) {
                    afterLoginHelper.handleLoginResult(LoginStatus.TorlaNixRegisterOpenFlow, refereeInfo, fbUuid)
                } else {
                    afterLoginHelper.handleLoginResult(LoginStatus.TorlaNixReset, refereeInfo, fbUuid)
                }
            }
            "API3162" -> {
                mLoginRegisterDelegate.showErrorMessage(returnCode.Message.orEmpty())
            }
            "API3163" -> {
                mLoginRegisterDelegate.showWarning(returnCode.Message.orEmpty())
            }
            "API3169" -> {
                mLoginRegisterDelegate.showSystemError(returnCode.Message.orEmpty())
            }
        }
    }

    /**
     * Handles the bind-phone reply. It uses the same codes as registration, but a success does not
     * go through AfterLoginHelper.
     */
    private fun handleLoginReturnCode(returnCode: LoginReturnCode?) {
        if (returnCode == null) return
        when (returnCode.ReturnCode) {
            "API3081" -> {
                mLoginRegisterDelegate.onSetPasswordSuccess()
            }
            "API3082" -> {
                mLoginRegisterDelegate.showErrorMessage(returnCode.Message ?: "")
            }
            "API3083" -> {
                // Here API3083 shows a toast, whereas the registration handler shows a dialog for
                // the same code.
                mLoginRegisterDelegate.showToast(returnCode.Message ?: "")
            }
            "API3084" -> {
                mLoginRegisterDelegate.showWarning(returnCode.Message ?: "")
            }
            "API3089" -> {
                mLoginRegisterDelegate.showSystemError(returnCode.Message ?: "")
            }
            else -> {
                mLoginRegisterDelegate.showDefaultError()
            }
        }
    }
}
