/*
 * Drives the set-password step. onCreate builds LoginRegisterPresenterImpl with this fragment as
 * its LoginRegisterDelegate, and onViewCreated wires the finish button to presenter.checkPassword
 * with the route's phone data, flow flags and current length rule. It also fetches the shop's
 * password rule in the view's lifecycle scope, replacing the 6 to 20 default and the rule text
 * when it arrives. It then asks the presenter to check the must-fill registration info for this
 * flow. The delegate callbacks show progress on the finish button and messages as dialogs, toasts
 * or the field's error, and end the activity on success.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.memberzone.PasswordSettingRepository
import com.torlanix.module.login.R
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.delegate.LoginRegisterDelegate
import com.torlanix.module.login.presenter.LoginRegisterPresenter
import com.torlanix.module.login.presenter.impl.LoginRegisterPresenterImpl
import com.torlanix.module.login.utils.LoginDialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs
import kotlinx.coroutines.launch

/**
 * The set-password step of registration, password reset and a bound phone (routingLoginRegisterFragment),
 * after the phone's verification code was checked: the member types the password, checked against
 * the shop's length rule (GetPasswordRegexSetting), and LoginRegisterPresenterImpl registers the
 * member, resets the password or sets it, then signs the member in.
 */
class LoginRegisterFragment : Fragment(), LoginRegisterDelegate {

    /**
     * Read in onCreate and by the rule fetch only after injection; if still 0, shop id 0 is used.
     */
    @JvmField var mShopId: Int = 0
    @JvmField var mVersionName: String? = null

    /**
     * Handed to the presenter and cleared in onDestroy after presenter.cancel.
     */
    private val compositeDisposableHelper = CompositeDisposableHelper()
    private lateinit var args: LoginRegisterFragmentArgs
    private lateinit var presenter: LoginRegisterPresenter
    /**
     * A click before the shop's rule arrives is checked against these defaults.
     */
    private var passwordLengths = RegexNumbers(DEFAULT_MIN_LENGTH, DEFAULT_MAX_LENGTH)
    private var passwordView: EditText? = null
    private var finishButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before any read of mShopId; getComponent throws IllegalStateException when no
        // component was set.
        ComponentProvider.getComponent().injectRegisterFragment(this)
        super.onCreate(savedInstanceState)
        args = LoginRegisterFragmentArgs.fromBundle(requireArguments())
        // A null version name is passed as an empty string.
        presenter = LoginRegisterPresenterImpl(requireActivity(), mShopId, mVersionName.orEmpty(), this, compositeDisposableHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_setting_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        passwordView = view.findViewById(R.id.id_et_passwd)
        val rules = view.findViewById<TextView>(R.id.passwd_rules_description)
        finishButton = view.findViewById<Button>(R.id.id_btn_finish).apply {
            setOnClickListener {
                // After the phone data and typed password come the reset flag, then false and
                // three nulls for parameters this screen has no values for, then the open and
                // bind-phone flags and the length rule in force at click time.
                presenter.checkPassword(
                    args.countryCode, args.countryProfileId, args.phoneNumber, passwordView?.text.toString(),
                    args.fromResetFlow, false, null, null, null, args.isOpenFlow, args.isBindPhoneFlow, passwordLengths,
                )
            }
        }
        // Cancelled with the view. On failure ApiErrorHandler gets the error and the default rule
        // stays.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                PasswordSettingRepository().getPasswordRegexSetting(mShopId)?.data?.let {
                    // For example, minNumber 8 and maxNumber 16 replace 6 to 20, and each
                    // description entry becomes one line of the rules text.
                    passwordLengths = RegexNumbers(it.minNumber, it.maxNumber)
                    rules.text = it.description.joinToString("\n")
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
        // Starts at once, alongside the rule fetch, with the reset and open flags.
        presenter.checkMustFillInfo(args.fromResetFlow, args.isOpenFlow)
    }

    override fun onDestroy() {
        presenter.cancel()
        compositeDisposableHelper.clear()
        super.onDestroy()
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showProgress() {
        // Disabling the finish button is the only progress shown, and it blocks a repeated submit.
        finishButton?.isEnabled = false
    }

    override fun hideProgress() {
        finishButton?.isEnabled = true
    }

    override fun showSystemError(message: String) {
        showMessageDialog(message)
    }

    /** A password the shop refuses: its message (or the length rule's) on the password field. */
    override fun showErrorMessage(message: String) {
        passwordView?.error = message
    }

    /**
     * Ends the whole activity, not only this step; onSetPasswordSuccess calls it after its toast.
     */
    override fun finish() {
        requireActivity().finish()
    }

    /** The shop's registration asks for more of the member's data, which the member zone's settings take later. */
    override fun navigateToNextPage() {
    }

    override fun showMessageDialog(message: String) {
        LoginDialogUtils.showOkDialog(requireContext(), message) { dialog, _ -> dialog.dismiss() }
    }

    override fun showWarning(message: String) {
        showMessageDialog(message)
    }

    override fun setCheckStatusEnabled(checkStatus: Boolean) {
    }

    override fun onSetPasswordSuccess() {
        showToast(getString(R.string.login_setting_password_success))
        finish()
    }

    override fun showDefaultError() {
        showMessageDialog(getString(R.string.login_setting_passwd_error))
    }

    /**
     * ForceResetPasswordFragment also starts from these two constants.
     */
    companion object {
        /** The length rule until the shop's own arrives. */
        const val DEFAULT_MIN_LENGTH = 6
        const val DEFAULT_MAX_LENGTH = 20
    }
}
