/*
 * Drives the social sign-in registration screen. PhoneNumberInputPresenter owns the phone input,
 * and SocialSignInRegisterViewModel runs the requests and reports through LiveData. Control goes
 * from the next button to the format check, from its success to registerWithLoginType, and from
 * there to one of these outcomes: the checksum route, a dialog, or the after-login steps. The
 * token is read from the LoginMainManager singleton each time it is needed. The view model's
 * repository needs verifyType, which onCreate sets.
 */
package com.torlanix.module.login.socialsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.module.login.R
import com.torlanix.module.login.config.LoginStatus
import com.torlanix.module.login.dagger.ComponentProvider
import com.torlanix.module.login.helpers.AfterLoginHelper
import com.torlanix.module.login.manager.LoginMainManager
import com.torlanix.module.login.phoneinput.PhoneNumberInputPresenter
import com.torlanix.module.login.phoneinput.PhoneNumberInputRepository
import com.torlanix.module.login.phoneinput.PhoneNumberInputView
import com.torlanix.module.login.sharepreference.LoginPhoneShareprefs
import com.torlanix.module.login.utils.LoginDialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs

/**
 * A Facebook or LINE sign-in whose account is no member's yet (routingSocialSignInRegisterFragment):
 * the member gives a phone number, SocialSignInRegisterViewModel checks it and asks the shop to
 * register the social account with it, and the shop's verification code goes to the checksum step.
 * The sign-in's token is the one the login screen kept (LoginMainManager).
 */
class SocialSignInRegisterFragment : Fragment() {

    /**
     * Set by injectSocialSignInRegisterFragment in onCreate; the phone input repository and the
     * view model's repository both copy it.
     */
    @JvmField var mShopId: Int = 0

    private val compositeDisposableHelper = CompositeDisposableHelper()
    private lateinit var phoneNumberInputPresenter: PhoneNumberInputPresenter
    private lateinit var verifyType: LoginChecksumVerifyType
    /**
     * A getter, not a stored value: each read fetches the login manager's current token, both when
     * the repository is built and when the checksum route is built.
     */
    private val token: String get() = LoginMainManager.getInstance().token
    /**
     * The viewModels delegate is lazy, so the factory first runs when viewModel is touched in
     * onViewCreated. By then onCreate has set the lateinit verifyType. Touching viewModel before
     * onCreate would fail on that uninitialized field.
     */
    private val viewModel: SocialSignInRegisterViewModel by viewModels {
        SocialSignInVMFactory(SocialSignInRegisterRepository(token, mShopId, verifyType))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.getComponent().injectSocialSignInRegisterFragment(this)
        super.onCreate(savedInstanceState)
        // The route's raw verify type becomes a LoginChecksumVerifyType; its value goes back into
        // the checksum route later.
        verifyType = LoginChecksumVerifyType.from(SocialSignInRegisterFragmentArgs.fromBundle(requireArguments()).verifyType)
        phoneNumberInputPresenter = PhoneNumberInputPresenter(compositeDisposableHelper, PhoneNumberInputRepository(mShopId, requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_fb_phonecheck_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        phoneNumberInputPresenter.attachView(PhoneNumberInputView(phoneNumberInputPresenter, view))
        // The login type is read from shared preferences once per view creation and then used for
        // every registration made from this view.
        val loginType = LoginPhoneShareprefs(requireContext()).loginType
        val nextButton = view.findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep)
        nextButton.setOnClickListener {
            // When no country is selected, the tap does nothing and no check starts.
            phoneNumberInputPresenter.getSelectedCountry()?.let {
                viewModel.checkPhoneNumberFormat(it, phoneNumberInputPresenter.getPhoneNumber())
            }
        }
        // The loading LiveData disables the next button while a request runs, so taps cannot start
        // overlapping checks.
        viewModel.loadingData.observe(viewLifecycleOwner) { nextButton.isEnabled = !it }
        viewModel.phoneNumberCheckData.observe(viewLifecycleOwner) { result ->
            val country = phoneNumberInputPresenter.getSelectedCountry() ?: return@observe
            when (result) {
                SocialSignInRegisterViewModel.CheckPhoneNumberEvent.Success ->
                    viewModel.registerWithLoginType(loginType, country.countryCode, country.id, phoneNumberInputPresenter.getPhoneNumber())
                is SocialSignInRegisterViewModel.CheckPhoneNumberEvent.Fail ->
                    phoneNumberInputPresenter.showError(result.message.ifEmpty { getString(R.string.login_main_cellphone_format_error_tip) })
            }
        }
        viewModel.checksumData.observe(viewLifecycleOwner) { checksum ->
            val country = phoneNumberInputPresenter.getSelectedCountry() ?: return@observe
            // The checksum route takes the country and number as they are when the event arrives,
            // plus the two flags from SocialChecksum and the current token.
            NyRouteDestinations.loginChecksumRoute(
                country.countryCode, country.aliasCode, country.id, phoneNumberInputPresenter.getPhoneNumber(), verifyType.value,
                checksum.fromResetFlow, checksum.isSmsOutOfLimit, token,
            ).withInfo {
                // The checksum step is added into the login content frame and pushed on the back
                // stack, so Back returns to this phone entry screen.
                fragment {
                    setContainerId(R.id.id_login_conetnt_frame)
                    setAddStack()
                }
            }.navigate(requireActivity())
        }
        viewModel.errorMessageData.observe(viewLifecycleOwner) { showDialog(it) }
        viewModel.infoMessageData.observe(viewLifecycleOwner) { showDialog(it) }
        // The event's value is ignored; a blocked registration always shows the phone-format tip.
        viewModel.registrationBlockedData.observe(viewLifecycleOwner) { showDialog(getString(R.string.login_main_cellphone_format_error_tip)) }
        // The LINE account was registered with the phone at once: the login goes on.
        viewModel.registerSuccessData.observe(viewLifecycleOwner) {
            // A new AfterLoginHelper is built for each event and shares this fragment's
            // disposables. The empty string is passed as the last argument.
            AfterLoginHelper(requireActivity(), mShopId, compositeDisposableHelper)
                .handleLoginResult(LoginStatus.LineRegister, RefereeInfo(requireContext()).nullIfNoInfo(), "")
        }
    }

    override fun onDestroy() {
        // The view model's disposables are cleared before the fragment's own helper is.
        viewModel.clearDisposables()
        compositeDisposableHelper.clear()
        super.onDestroy()
    }

    private fun showDialog(message: String?) {
        LoginDialogUtils.showOkDialog(requireContext(), message.orEmpty()) { dialog, _ -> dialog.dismiss() }
    }
}
