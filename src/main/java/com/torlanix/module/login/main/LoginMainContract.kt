/*
 * Declares both sides of the login main screen. The Presenter starts phone-number,
 * verification-code and third-party login requests. The View is what the presenter drives to show
 * progress, errors, navigation and outcomes. Control flows from user input into Presenter methods
 * and back through View callbacks, and the interfaces hold no state themselves.
 */
package com.torlanix.module.login.main

import com.torlanix.base.config.LoginType
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.config.LoginStatus

interface LoginMainContract {
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showErrorMessage(message: String)
        fun setProgressVisible(visible: Boolean)
        fun setLoginEnabled(show: Boolean)
        fun showErrorDialog(message: String)
        fun navigateToVerify(verifyType: LoginChecksumVerifyType)
        fun navigateToPhoneVerification(
            countryCode: String,
            aliasCode: String,
            countryProfileId: Int,
            phoneNumber: String
        )

        /**
         * The next screen receives the verification type, whether the request came from a reset or
         * an open flow, whether the SMS limit was hit, and a token, along with the phone identity.
         */
        fun navigateToSmsVerification(
            countryCode: String,
            aliasCode: String,
            countryProfileId: Int,
            phoneNumber: String,
            verifyType: LoginChecksumVerifyType,
            fromResetFlow: Boolean,
            isSmsOutOfLimit: Boolean,
            token: String,
            isOpenFlow: Boolean
        )

        fun navigateToThirdPartyRegister(isThirdPartyRegister: Boolean)
        /**
         * Success and failure both pass the login status together with referee info, which may be
         * null.
         */
        fun onLoginSuccess(loginStatus: LoginStatus, refereeInfo: RefereeInfo?)
        fun onLoginFailed(loginStatus: LoginStatus, refereeInfo: RefereeInfo?)
        fun showToast(message: String)
        /**
         * The message defaults to empty, so callers can flag the field without giving text.
         */
        fun showPhoneNumberErrorView(msg: String = "")
        fun setupLineLogin(channelId: String = "")
        fun hideLineLoginButton()
        fun showThirdPartyAuthInfo(authInfoRoot: ThirdPartyAuthInfoRoot)
        fun openLoginType(type: LoginType)
        fun openWebUrl(url: String)
        fun goToMainPage()
        fun onTokenReceived(token: String)
        fun showNetworkError()
        fun onLoginResult(message: String, loginStatus: LoginStatus, refereeInfo: RefereeInfo?)
        fun showLayoutTemplate(data: LayoutTemplateData)
        fun showLoading()
        /**
         * thirdPartyUrl is nullable, so an error may arrive without a link.
         */
        fun showThirdPartyError(message: String, thirdPartyUrl: String?)
    }

    interface Presenter {
        fun init()
        /**
         * Cancels every coroutine request that the presenter started.
         */
        fun cancelJob()
        fun loginWithPhoneNumber()
        fun requestRegisterVerificationCode()
        fun goToPhoneVerification()
        fun loginWithThirdParty(refereeInfo: RefereeInfo?)
        fun checkFacebookLoginRegisterStatus(token: String, refereeInfo: RefereeInfo?)
        fun checkLineLoginRegisterStatus(loginType: LoginType, token: String, refereeInfo: RefereeInfo?)
    }
}
