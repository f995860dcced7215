/*
 * Runs the verification-code step. onCreate reads the route arguments and builds a
 * LoginChecksumPresenter over a LoginChecksumRepository, together with an AfterLoginHelper, and
 * onViewCreated wires the verify and resend buttons to that presenter. The presenter reports back
 * through the LoginChecksumView callbacks below. They turn progress into the verify button's
 * enabled state, resend availability into the resend button's state, messages into OK dialogs or
 * toasts, and login results into AfterLoginHelper.handleLoginResult. The presenter's job and the
 * shared CompositeDisposableHelper are released together in onDestroy.
 */
package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.login.R
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import com.torlanix.module.login.utils.LoginDialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragmentArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.sidebar.helper.MemberHelper

/**
 * The verification-code step of login, registration and password reset (routingLoginChecksumFragment):
 * the member types the code that the shop sent to the phone its route names, and
 * LoginChecksumPresenter checks it. A checked code goes on to setting the password
 * (LoginRegisterFragment) or, for a social sign-in, finishes the login.
 */
class LoginChecksumFragment : Fragment(), LoginChecksumView {

    /**
     * Read in onCreate only after the component's inject call; if it is still 0 there, the
     * repository and AfterLoginHelper get shop id 0.
     */
    @JvmField var mShopId: Int = 0
    /**
     * A null value reaches the repository as an empty string through orEmpty.
     */
    @JvmField var mVersionName: String? = null

    /**
     * Shared with AfterLoginHelper so that its subscriptions and this screen's are cleared by the
     * same call in onDestroy.
     */
    private val compositeDisposableHelper = CompositeDisposableHelper()
    /**
     * Assigned in onCreate and read again by the verify click and by showChecksumInput, so both
     * depend on onCreate having run.
     */
    private lateinit var args: LoginChecksumFragmentArgs
    private lateinit var presenter: LoginChecksumPresenter
    private lateinit var afterLoginHelper: AfterLoginHelper
    /**
     * These stay null until onViewCreated; every callback reaches them through safe calls, so a
     * presenter callback without a view changes nothing.
     */
    private var checksumView: EditText? = null
    private var verifyButton: Button? = null
    private var resendButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The inject call comes before any read of mShopId or mVersionName; getComponent throws
        // IllegalStateException when setComponent has not run yet.
        ComponentProvider.getComponent().injectChecksumFragment(this)
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments, so this screen works only
        // when opened through its route.
        args = LoginChecksumFragmentArgs.fromBundle(requireArguments())
        // Maps the route's raw verifyType to the enum; showChecksumInput maps it again the same
        // way.
        val verifyType = LoginChecksumVerifyType.from(args.verifyType)
        afterLoginHelper = AfterLoginHelper(requireActivity(), mShopId, compositeDisposableHelper)
        // Null route strings become empty strings before they reach the repository. The login type
        // is the value LoginMainFragment.openLoginType stored in LoginPhoneShareprefs.
        presenter = LoginChecksumPresenter(
            this,
            LoginChecksumRepository(
                mShopId,
                mVersionName.orEmpty(),
                args.countryCode.orEmpty(),
                args.countryProfileId,
                args.phoneNumber.orEmpty(),
                args.aliasCode.orEmpty(),
                args.token.orEmpty(),
                verifyType,
                verifyType,
                NyRecaptchaClient(),
                MemberHelper(requireContext()),
            ),
            afterLoginHelper,
            LoginMainManager.getInstance(),
            LoginPhoneShareprefs(requireContext()).loginType,
            "",
        )
        // A phone verified for the member zone is saved as the member's phone.
        presenter.setShouldUpdateCellPhone(verifyType == LoginChecksumVerifyType.CellPhoneVerify || verifyType == LoginChecksumVerifyType.BindPhone)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_checksum_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tip above the code field shows the presenter's accountName, which needs the
        // presenter built in onCreate.
        view.findViewById<TextView>(R.id.id_tv_verify_board_tip).text = presenter.accountName
        checksumView = view.findViewById(R.id.id_et_checksum)
        verifyButton = view.findViewById<Button>(R.id.id_btn_finish).apply {
            setOnClickListener {
                // The typed code is trimmed, so " 123456 " is sent as "123456". Referee info is
                // null when RefereeInfo holds none, and a null token is sent as an empty string.
                presenter.verifyChecksumCode(
                    args.isOpenFlow,
                    checksumView?.text.toString().trim(),
                    RefereeInfo(requireContext()).nullIfNoInfo(),
                    args.token.orEmpty(),
                    false,
                    null,
                    null,
                    null,
                )
            }
        }
        resendButton = view.findViewById<Button>(R.id.id_btn_resend_checksum).apply {
            setOnClickListener { presenter.resendChecksumCode() }
        }
    }

    override fun onDestroy() {
        // Releases both kinds of work this screen starts: the presenter's job, then the
        // disposables it shares with AfterLoginHelper.
        presenter.cancelJob()
        compositeDisposableHelper.clear()
        super.onDestroy()
    }

    override fun showProgress() {
        // Progress is shown only by disabling the verify button, which also blocks a second submit
        // while a check is running.
        verifyButton?.isEnabled = false
    }

    override fun hideProgress() {
        verifyButton?.isEnabled = true
    }

    /**
     * Info, warnings and errors all end in the same OK dialog.
     */
    override fun showInfo(info: String?) {
        showDialog(info)
    }

    override fun showWarning(warning: String?) {
        showDialog(warning)
    }

    override fun showErrorMessage(error: String?) {
        showDialog(error)
    }

    /** The code is right: the member sets the password of the new account (or the reset one). */
    override fun showChecksumInput() {
        // Opens the password step with the same phone arguments. The last flag is true only for
        // BindPhoneAndSetPassword and becomes the register route's bind-phone flag.
        NyRouteDestinations.loginRegisterRoute(
            args.countryCode.orEmpty(),
            args.countryProfileId,
            args.phoneNumber.orEmpty(),
            args.fromResetFlow,
            args.isOpenFlow,
            LoginChecksumVerifyType.from(args.verifyType) == LoginChecksumVerifyType.BindPhoneAndSetPassword,
        ).withInfo {
            fragment {
                // A container id of -1 means the route gave none, so the login content frame is
                // used. setAddStack keeps this step beneath the new one on the back stack.
                setContainerId(args.fragmentContainerId.takeIf { it != -1 } ?: R.id.id_login_conetnt_frame)
                setAddStack()
            }
        }.navigate(requireActivity())
    }

    /** A wrong code: the shop's message on the code field. */
    override fun showVerifyError(verifyError: String?) {
        checksumView?.error = verifyError
    }

    override fun clearInput() {
        checksumView?.setText("")
    }

    /**
     * The loading dialog is shown only as the verify button's disabled state.
     */
    override fun showLoadingDialog() {
        showProgress()
    }

    override fun dismissDialog() {
        hideProgress()
    }

    override fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * showRetry and hideLoading act only on the resend button: it is enabled when a new code may
     * be requested and disabled by hideLoading.
     */
    override fun showRetry() {
        resendButton?.isEnabled = true
    }

    override fun hideLoading() {
        resendButton?.isEnabled = false
    }

    override fun onLoginSucceeded(username: String, status: LoginStatus, refereeInfo: RefereeInfo?) {
        // The username is toasted first. This and the next two callbacks all pass an empty string
        // as handleLoginResult's third argument.
        showToast(username)
        afterLoginHelper.handleLoginResult(status, refereeInfo, "")
    }

    override fun onStatusReceived(status: LoginStatus, refereeInfo: RefereeInfo?) {
        afterLoginHelper.handleLoginResult(status, refereeInfo, "")
    }

    override fun onLoginStatusChanged(status: LoginStatus, refereeInfo: RefereeInfo?) {
        afterLoginHelper.handleLoginResult(status, refereeInfo, "")
    }

    /** The member's phone is verified and saved: back to where the member came from. */
    override fun navigateToMain() {
        requireActivity().finish()
    }

    /** A new code was sent. */
    override fun onVerifySuccess() {
        showToast(getString(R.string.login_checksum_resent_checksum_wait))
    }

    private fun showDialog(message: String?) {
        // A null message shows as empty text; the button only dismisses the dialog.
        LoginDialogUtils.showOkDialog(requireContext(), message.orEmpty()) { dialog, _ -> dialog.dismiss() }
    }
}
