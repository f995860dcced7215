/*
 * Hosts the password step of phone login and leaves the work to a presenter it builds itself.
 * onCreate injects the shop id, reads the route's phone arguments and passes them to the presenter
 * through LoginPasswordRepo and AfterLoginHelper. The presenter then calls back through
 * LoginPasswordDelegate to update the view: the button state, errors, dialogs and navigation. The
 * presenter and AfterLoginHelper share one CompositeDisposableHelper, and onDestroy releases both.
 */
package com.torlanix.module.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.login.R
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

/**
 * The login screen's password step (routingLoginPasswordFragment): the member enters the password
 * of the phone number its route names, and LoginPasswordPresenterImpl signs in and runs the
 * after-login steps.
 */
class LoginPasswordFragment : Fragment(), LoginPasswordDelegate {

    /**
     * Filled by the component's injectPasswordFragment in onCreate; the presenter's helpers copy
     * it when they are built, so a later change does not reach them.
     */
    @JvmField var mShopId: Int = 0

    /**
     * The same instance goes to AfterLoginHelper and to the presenter, so a single clear in
     * onDestroy drops the subscriptions of both.
     */
    private val compositeDisposableHelper = CompositeDisposableHelper()
    private lateinit var presenter: LoginPasswordPresenter
    private var passwordView: EditText? = null
    private var loginButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before the presenter is built below, because AfterLoginHelper and
        // LoginPasswordRepo take mShopId by value at construction.
        ComponentProvider.getComponent().injectPasswordFragment(this)
        super.onCreate(savedInstanceState)
        // The route supplies the phone's country code, alias code, country profile id and number;
        // the presenter hands them back through its getters for the title and for the register and
        // checksum routes.
        val args = LoginPasswordFragmentArgs.fromBundle(requireArguments())
        presenter = LoginPasswordPresenterImpl(
            AfterLoginHelper(requireActivity(), mShopId, compositeDisposableHelper),
            this,
            LoginPasswordRepo(mShopId, args.countryCode, args.aliasCode, args.countryProfileId, args.phoneNumber, NyRecaptchaClient()),
            compositeDisposableHelper,
            LoginMainManager.getInstance(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.id_tv_cellphone_title).text =
            getString(R.string.login_phone_number_with_country_code_format, presenter.getCountryCode(), presenter.getCellPhone())
        passwordView = view.findViewById(R.id.id_et_passwd)
        loginButton = view.findViewById<Button>(R.id.id_btn_login).apply {
            setOnClickListener {
                // Each tap reads the field's current text and the referee info anew; nullIfNoInfo
                // passes null when there is none.
                presenter.login(passwordView?.text.toString(), RefereeInfo(requireContext()).nullIfNoInfo())
            }
        }
        view.findViewById<TextView>(R.id.id_tv_forget_passwd).setOnClickListener { onForgotPassword() }
    }

    /**
     * The presenter is cleaned up first, then the shared disposables are cleared, before the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        presenter.cleanUp()
        compositeDisposableHelper.clear()
        super.onDestroy()
    }

    /**
     * Disabling the button while a request runs keeps a second tap from starting another login;
     * hideLoading turns it back on.
     */
    override fun showLoading() {
        loginButton?.isEnabled = false
    }

    override fun hideLoading() {
        loginButton?.isEnabled = true
    }

    override fun goToRegister() {
        NyRouteDestinations.loginRegisterRoute(presenter.getCountryCode(), presenter.getCountryProfileId(), presenter.getCellPhone(), true)
            .navigate(requireActivity())
    }

    /** Asks before sending the reset-password verification to the member's phone. */
    override fun onForgotPassword() {
        // Only the positive button hands the step to the presenter, through showLoginProgress; the
        // negative button just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.login_password_forget_passwd_dialog_tip)
            .setPositiveButton(R.string.login_password_forget_passwd_yes) { _, _ -> presenter.showLoginProgress() }
            .setNegativeButton(R.string.login_password_forget_passwd_no, null)
            .show()
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showErrorMessage(message: String?) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun clearInput() {
        passwordView?.setText("")
    }

    override fun showEmptyPasswordError() {
        // The empty-password case shows the password-limits message as the field's inline error,
        // not as a dialog.
        passwordView?.error = getString(R.string.login_password_over_limits)
    }

    /** Shows the server's message on the password field (wrong password, locked account). */
    override fun fillAccount(account: String?) {
        passwordView?.error = account
    }

    override fun showMultiAuthFields(fieldWrappers: List<MultiAuthFiledWrapper>) {
        // Whatever fields are passed, the member sees the forgot-password tip as a long toast.
        showMessage(getString(R.string.login_password_forget_passwd_dialog_tip))
    }

    override fun showToast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** The reset-password verification was sent: the checksum step takes the code. */
    override fun onLoginRequested(password: String?, isDemoLogin: Boolean, isFieldsValidated: Boolean) {
        // Navigates with the verify type "ResetPassword" and passes the password on to the
        // checksum step along with the presenter's phone details.
        NyRouteDestinations.loginChecksumRoute(
            presenter.getCountryCode(), presenter.getAliasCode(), presenter.getCountryProfileId(), presenter.getCellPhone(),
            "ResetPassword", true, false, password,
        ).navigate(requireActivity())
    }
}
