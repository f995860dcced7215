/*
 * Runs the login screen's first step. onCreate builds an AfterLoginHelper, a
 * PhoneNumberInputPresenter and a LoginMainPresenter that share one CompositeDisposableHelper.
 * onViewCreated attaches the phone input view, styles and wires the buttons, and then calls
 * presenter.init. The presenter answers through the LoginMainContract.View callbacks: navigation
 * callbacks build NyRouteDestinations routes and show them in the login content frame on the back
 * stack, and visibility callbacks show or hide the social buttons and separator. Login results go
 * to AfterLoginHelper.handleLoginResult, and tokens are kept in LoginMainManager.
 */
package com.torlanix.module.login.main

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import com.torlanix.IdManager
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.component.IIdManager
import com.torlanix.base.config.LoginType
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.ui.component.LineLoginButton
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.R
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.modes.CompMode
import com.torlanix.module.login.modes.view.LoginFBLoginAppMode
import com.torlanix.module.login.modes.view.LoginPhoneLoginAppMode
import com.torlanix.module.login.modes.view.LoginThirdPartyMode
import com.torlanix.module.login.phoneinput.PhoneNumberInputPresenter
import com.torlanix.module.login.phoneinput.PhoneNumberInputRepository
import com.torlanix.module.login.phoneinput.PhoneNumberInputView
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import com.torlanix.module.login.utils.LoginDialogUtils
import com.torlanix.module.login.utils.ThirdPartyChromeCustomTabUtils
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.sidebar.helper.MemberHelper

/**
 * The login screen's first step (LoginMainContract's view): the member's phone number with the
 * shop's country (PhoneNumberInputView), and the sign-in buttons that the shop's settings show
 * (Facebook, LINE, the shop's own third-party sign-in). LoginMainPresenter checks the number: a
 * member's number goes on to the password step, a new one to registration by verification code.
 */
class LoginMainFragment : Fragment(), LoginMainContract.View {

    /**
     * Read in onCreate only after the inject call; if still 0, shop id 0 goes to the helper, the
     * repositories and the presenter.
     */
    @JvmField var mShopId: Int = 0
    @JvmField var mVersionName: String? = null
    /**
     * Only an IdManager instance is used from here; null or another IIdManager makes onCreate
     * create a new IdManager.
     */
    @JvmField var mIdManager: IIdManager? = null
    @JvmField var mFbComponent: FbComponent? = null

    /**
     * One helper for the phone input presenter, the main presenter and AfterLoginHelper, so
     * onDestroy clears all their subscriptions at once.
     */
    private val compositeDisposableHelper = CompositeDisposableHelper()
    private lateinit var phoneNumberInputPresenter: PhoneNumberInputPresenter
    private lateinit var presenter: LoginMainPresenter
    private lateinit var afterLoginHelper: AfterLoginHelper
    private var nextButton: Button? = null
    private var fbButton: Button? = null
    private var lineButton: LineLoginButton? = null
    private var thirdPartyButton: Button? = null
    private var separator: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before any read of the fields above; getComponent throws IllegalStateException
        // when setComponent has not run.
        ComponentProvider.getComponent().injectMainFragment(this)
        super.onCreate(savedInstanceState)
        val context = requireContext()
        afterLoginHelper = AfterLoginHelper(requireActivity(), mShopId, compositeDisposableHelper)
        // This same instance goes into LoginMainPresenter below and is attached to its view in
        // onViewCreated.
        phoneNumberInputPresenter = PhoneNumberInputPresenter(compositeDisposableHelper, PhoneNumberInputRepository(mShopId, context))
        // A null version name is passed as an empty string.
        presenter = LoginMainPresenter(
            compositeDisposableHelper,
            LoginMainRepository(mShopId, mVersionName.orEmpty(), NyRecaptchaClient(), mIdManager as? IdManager ?: IdManager(), MemberHelper(context)),
            phoneNumberInputPresenter,
            this,
            afterLoginHelper,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_main_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is attached first and presenter.init runs last, after every button reference is
        // set. Otherwise the safe-call callbacks that init triggers would find null views and
        // change nothing.
        phoneNumberInputPresenter.attachView(PhoneNumberInputView(phoneNumberInputPresenter, view))
        separator = view.findViewById(R.id.id_separator_line)
        nextButton = view.findViewById<Button>(R.id.id_btn_next).apply {
            applyMode(LoginPhoneLoginAppMode(requireContext()))
            setOnClickListener { presenter.loginWithPhoneNumber() }
        }
        fbButton = view.findViewById<Button>(R.id.id_btn_fb_login).apply { applyMode(LoginFBLoginAppMode(requireContext())) }
        lineButton = view.findViewById(R.id.id_btn_line_login)
        thirdPartyButton = view.findViewById<Button>(R.id.id_btn_thirdparty_login).apply {
            // Referee info is read at click time and is null when RefereeInfo holds none.
            setOnClickListener { presenter.loginWithThirdParty(refereeInfo()) }
        }
        presenter.init()
    }

    override fun onDestroy() {
        presenter.cancelJob()
        compositeDisposableHelper.clear()
        super.onDestroy()
    }

    /**
     * Copies text, text colour and background from a CompMode; the phone, Facebook and third-party
     * buttons are styled this way.
     */
    private fun Button.applyMode(mode: CompMode) {
        text = mode.text
        setTextColor(mode.textColor)
        background = mode.background
    }

    private fun refereeInfo(): RefereeInfo? = RefereeInfo(requireContext()).nullIfNoInfo()

    /** Shows a login step in this screen, under this one on the back stack. */
    private fun RouteMeta.showHere() {
        withInfo {
            fragment {
                // Each step opened from this screen uses the login content frame.
                // LoginChecksumFragment instead honours a container id from its route.
                setContainerId(R.id.id_login_conetnt_frame)
                setAddStack()
            }
        }.navigate(requireActivity())
    }

    override fun showProgress() {
        // Progress only disables the next button, which also blocks a second lookup while one
        // runs.
        nextButton?.isEnabled = false
    }

    override fun hideProgress() {
        nextButton?.isEnabled = true
    }

    /**
     * Loading is shown the same way as progress.
     */
    override fun showLoading() {
        showProgress()
    }

    /** The number is no member's: the shop's message asks whether to register it. */
    override fun showErrorMessage(message: String) {
        // The dialog has an empty title; confirming dismisses it and asks the presenter for a
        // registration verification code.
        LoginDialogUtils.showConfirmDialog(requireContext(), "", message, { dialog, _ ->
            dialog.dismiss()
            presenter.requestRegisterVerificationCode()
        }, null)
    }

    /** Whether the shop offers Facebook sign-in (its button, below the phone login). */
    override fun setProgressVisible(visible: Boolean) {
        fbButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The line between the phone login and the social sign-in buttons. */
    override fun setLoginEnabled(show: Boolean) {
        separator?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorDialog(message: String) {
        LoginDialogUtils.showOkDialog(requireContext(), message) { dialog, _ -> dialog.dismiss() }
    }

    /** A social sign-in's phone number is to be verified (registered or confirmed) first. */
    override fun navigateToVerify(verifyType: LoginChecksumVerifyType) {
        NyRouteDestinations.socialSignInRegisterRoute(verifyType.value).showHere()
    }

    /** A member's number: the password step. */
    override fun navigateToPhoneVerification(countryCode: String, aliasCode: String, countryProfileId: Int, phoneNumber: String) {
        NyRouteDestinations.loginPasswordRoute(countryCode, aliasCode, countryProfileId, phoneNumber).showHere()
    }

    /** The shop sent a verification code: the checksum step takes it. */
    override fun navigateToSmsVerification(
        countryCode: String,
        aliasCode: String,
        countryProfileId: Int,
        phoneNumber: String,
        verifyType: LoginChecksumVerifyType,
        fromResetFlow: Boolean,
        isSmsOutOfLimit: Boolean,
        token: String,
        isOpenFlow: Boolean,
    ) {
        // The route carries verifyType.value, the raw form that LoginChecksumFragment turns back
        // into the enum with LoginChecksumVerifyType.from.
        NyRouteDestinations.loginChecksumRoute(
            countryCode, aliasCode, countryProfileId, phoneNumber, verifyType.value, fromResetFlow, isSmsOutOfLimit, token, isOpenFlow,
        ).showHere()
    }

    override fun navigateToThirdPartyRegister(isThirdPartyRegister: Boolean) {
        // Only records the flag in LoginMainManager; no screen is opened here.
        LoginMainManager.getInstance().setVipFlag(isThirdPartyRegister)
    }

    /** A LINE registration's coupon was bound (or had run out): the login goes on as any other. */
    override fun onLoginSuccess(loginStatus: LoginStatus, refereeInfo: RefereeInfo?) {
        // Success and failure both pass the status on unchanged, with an empty third argument.
        afterLoginHelper.handleLoginResult(loginStatus, refereeInfo, "")
    }

    override fun onLoginFailed(loginStatus: LoginStatus, refereeInfo: RefereeInfo?) {
        afterLoginHelper.handleLoginResult(loginStatus, refereeInfo, "")
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showPhoneNumberErrorView(msg: String) {
        // An empty message falls back to the generic format tip: "" shows
        // login_main_cellphone_format_error_tip.
        phoneNumberInputPresenter.showError(msg.ifEmpty { getString(R.string.login_main_cellphone_format_error_tip) })
    }

    /** The shop's LINE sign-in: a LINE account's token is checked by the shop (member, or to register). */
    override fun setupLineLogin(channelId: String) {
        // If the layout has no LINE button, nothing is set up and the button stays as it is.
        lineButton?.apply {
            setChannelId(channelId)
            setFragment(this@LoginMainFragment)
            addLoginListener(object : LoginListener {
                override fun onLoginSuccess(result: LineLoginResult) {
                    // A result without an access token ends here, with no token stored and no
                    // check started.
                    val token = result.lineCredential?.accessToken?.tokenString ?: return
                    // The token is stored and LINE is saved as the login type before the
                    // presenter's check. Later steps, such as LoginChecksumFragment reading the
                    // saved type, therefore see LINE.
                    LoginMainManager.getInstance().setToken(token)
                    openLoginType(LoginType.Line)
                    presenter.checkLineLoginRegisterStatus(LoginType.Line, token, refereeInfo())
                }

                override fun onLoginFailure(result: LineLoginResult) {
                }
            })
            // The button becomes visible only after its channel, fragment and listener are set.
            visibility = View.VISIBLE
        }
    }

    override fun hideLineLoginButton() {
        lineButton?.visibility = View.GONE
    }

    override fun showThirdPartyAuthInfo(authInfoRoot: ThirdPartyAuthInfoRoot) {
        thirdPartyButton?.apply {
            // Uses the shop's button text, or an empty string when the data carries none.
            applyMode(LoginThirdPartyMode(requireContext(), authInfoRoot.data?.thirdPartyAuthButtonText.orEmpty()))
            visibility = View.VISIBLE
        }
    }

    override fun openLoginType(type: LoginType) {
        // LoginChecksumFragment reads this saved type when it builds its presenter.
        LoginPhoneShareprefs(requireContext()).loginType = type
    }

    /** The shop's third-party sign-in page: in a custom tab where the shop allows it, else in the app's web view. */
    override fun openWebUrl(url: String) {
        if (ThirdPartyChromeCustomTabUtils.isCustomTabSupported(requireContext())) {
            // The web route instead gets the address under the "url" key of a bundle.
            CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
        } else {
            NyRouteDestinations.independentThirdPartyLoginWebRoute(Bundle().apply { putString("url", url) }).showHere()
        }
    }

    override fun goToMainPage() {
    }

    override fun onTokenReceived(token: String) {
        // Keeps the presenter's token in the same place the LINE listener stores its token.
        LoginMainManager.getInstance().setToken(token)
    }

    override fun showNetworkError() {
    }

    override fun onLoginResult(message: String, loginStatus: LoginStatus, refereeInfo: RefereeInfo?) {
        // The message is toasted before the shared after-login handling.
        showToast(message)
        afterLoginHelper.handleLoginResult(loginStatus, refereeInfo, "")
    }

    override fun showLayoutTemplate(data: LayoutTemplateData) {
    }

    override fun showThirdPartyError(message: String, thirdPartyUrl: String?) {
        showErrorDialog(message)
    }
}
