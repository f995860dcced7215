/*
 * Collects a new password on the forced-reset screen. onCreate builds a
 * ForceResetPasswordPresenter over a ForceResetPasswordRepository from the route arguments and
 * hands it an AfterLoginHelper. The finish button passes the typed password and the current length
 * rule to presenter.resetPassword. Meanwhile onViewCreated fetches the shop's password rule and
 * replaces the default rule and the rule text when it arrives. The presenter calls back through
 * the public methods here, and finish re-enables the button that a click disabled.
 */
package com.torlanix.module.login.forceresetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.memberzone.PasswordSettingRepository
import com.torlanix.module.login.R
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.utils.LoginDialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.ForceResetPasswordFragmentArgs
import kotlinx.coroutines.launch

/**
 * The forced password reset (routingForceResetPasswordFragment): the shop asks the member of the
 * phone its route names for a new password; ForceResetPasswordPresenter stores it and signs the
 * member in.
 */
class ForceResetPasswordFragment : Fragment() {

    /**
     * Shared with AfterLoginHelper and cleared with the presenter's disposables in onDestroy.
     */
    private val compositeDisposableHelper = CompositeDisposableHelper()
    private lateinit var presenter: ForceResetPasswordPresenter
    /**
     * Starts at LoginRegisterFragment's defaults, 6 to 20, and a click before the shop's rule
     * arrives is checked against them.
     */
    private var passwordLengths = RegexNumbers(LoginRegisterFragment.DEFAULT_MIN_LENGTH, LoginRegisterFragment.DEFAULT_MAX_LENGTH)
    private var passwordView: EditText? = null
    private var finishButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = ForceResetPasswordFragmentArgs.fromBundle(requireArguments())
        presenter = ForceResetPasswordPresenter(
            this,
            ForceResetPasswordRepository(args.countryCode, args.countryProfileId, args.phoneNumber, args.shopId),
        )
        // Set right after construction, before any click can reach resetPassword.
        presenter.setAfterLoginHelper(AfterLoginHelper(requireActivity(), args.shopId, compositeDisposableHelper))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_force_reset_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        passwordView = view.findViewById(R.id.id_et_passwd)
        val rules = view.findViewById<TextView>(R.id.passwd_rules_description)
        finishButton = view.findViewById<Button>(R.id.id_btn_finish).apply {
            setOnClickListener {
                // Disabled at once so a second tap cannot start another reset; finish turns it
                // back on.
                isEnabled = false
                presenter.resetPassword(passwordView?.text.toString(), requireContext(), passwordLengths)
            }
        }
        // Tied to the view's lifecycle, so the fetch is cancelled with the view. The route
        // arguments are read again because onCreate kept them only in a local value.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                PasswordSettingRepository().getPasswordRegexSetting(ForceResetPasswordFragmentArgs.fromBundle(requireArguments()).shopId)?.data?.let {
                    // For example, minNumber 8 and maxNumber 12 replace 6 to 20 for later clicks,
                    // and each description entry becomes one line of the rules text.
                    passwordLengths = RegexNumbers(it.minNumber, it.maxNumber)
                    rules.text = it.description.joinToString("\n")
                }
            } catch (e: Throwable) {
                // On any failure the error goes to ApiErrorHandler and the default rule stays.
                ApiErrorHandler.handleError(e)
            }
        }
    }

    override fun onDestroy() {
        // Tears down the presenter's job, its own disposables, then the helper shared with
        // AfterLoginHelper.
        presenter.cancelJob()
        presenter.clearDisposables()
        compositeDisposableHelper.clear()
        super.onDestroy()
    }

    fun showPasswordRuleError() {
        // Puts the length message on the field, then re-enables the finish button so the member
        // can correct the password and retry.
        passwordView?.error = getString(R.string.passwd_length_error)
        finish()
    }

    fun hideProgress() {
    }

    fun showErrorMessage(message: String?) {
        passwordView?.error = message
    }

    fun showResetFailure(message: String?) {
        // Failures use the reset-failed dialog; showResetNotice below uses the plain OK dialog.
        LoginDialogUtils.showResetPasswordFailedDialog(requireContext(), message.orEmpty()) { dialog, _ -> dialog.dismiss() }
    }

    fun showResetNotice(message: String?) {
        LoginDialogUtils.showOkDialog(requireContext(), message.orEmpty()) { dialog, _ -> dialog.dismiss() }
    }

    /** The reset's answer is in: the member may try again. */
    fun finish() {
        finishButton?.isEnabled = true
    }
}
