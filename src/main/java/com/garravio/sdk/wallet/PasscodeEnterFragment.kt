/*
 * Collects the wallet passcode on a Compose screen, offers biometric unlock and a
 * forgotten-passcode dialog, and on a verified passcode routes to the screen named by the
 * "passcode.destination" argument. Two view models share the work: the activity-scoped
 * WalletActivityViewModel holds the token, user bundle, theme and the biometrics flag, while the
 * fragment-scoped PinViewModel holds typed digits, busy state, errors and the success result.
 * onCreateView connects observers on both view models to views, dialogs and navigation, then
 * starts biometric unlock at once if the flag is already true. On success, handleDestination opens
 * the next fragment with the grant code, or hands the grant back through a fragment result and
 * pops, or stores the passcode for biometrics.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar

class PasscodeEnterFragment : Fragment() {

    /**
     * Set once in onCreate and may stay null, in which case a successful entry shows the
     * PasscodeNoDestination error instead of navigating.
     */
    private var destination: PasscodeDestination? = null
    private val enterViewModel: WalletActivityViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so typed digits and errors go away with it; the factory reads the
     * token and user bundle only when pinViewModel is first accessed during onCreateView.
     */
    private val pinViewModel: PinViewModel by viewModels {
        WalletPageViewModelFactory(requireContext(), enterViewModel.getToken(), enterViewModel.getUserBundleOrEmpty())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        destination =
            PasscodeDestination.fromName(arguments?.getString("passcode.destination"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pass_code, container, false)
        val passCodePage = view.findViewById<View>(R.id.pass_code_page)
        val toolBar = view.findViewById<SimpleToolBar>(R.id.pass_code_toolbar).apply {
            applyStatusBarPadding()
        }
        val composeView = view.findViewById<ComposeView>(R.id.passcode_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.pass_code_progressbar)
        val progressLayer = view.findViewById<View>(R.id.passcode_progressbar_layer)
        // Paints the status bar black until the themeData observer below republishes it with the
        // wallet's primary colour.
        StatusPublisher.publishStatus(ContextCompat.getColor(requireContext(), R.color.black_800), false, enterViewModel.statusBarTheme)
        toolBar.setEndIcon(R.drawable.icon_common_close,requireContext().getColor(R.color.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        // The flag seeded here decides both whether the biometrics entry is shown on the screen
        // and whether decryptWithBiometrics runs at the end of onCreateView.
        val launcher = BiometricGateway.create(requireActivity(), enterViewModel.getUserBundleOrEmpty().uuid)
        enterViewModel.dismissFlag.value = launcher.isCancelled
        composeView.setContent {
            // The default colours stand until the wallet theme arrives.
            val colorTheme = pinViewModel.colors.observeAsState(WalletColor())
            // Until the themeData observer fills pinViewModel.colors, these parse the colours of a
            // default WalletColor.
            val primaryThemeColor = Color.parseColor(colorTheme.value?.primaryColor)
            val minorThemeColor = Color.parseColor(colorTheme.value?.minorColor)
            val title = requireContext().getString(R.string.passcode_enter_title)
            // The slots fill as digits are typed.
            val typed by pinViewModel.passcodeInput.observeAsState("")
            // When this is null, content is null and no error block is drawn under the slots.
            val error = pinViewModel.enterErrorData.observeAsState().value
            PasscodeScreen(
                title,
                primaryThemeColor,
                minorThemeColor,
                typed.length,
                pinViewModel::appendDigit,
                pinViewModel::removeLast,
                content = error?.let {{
                    PasscodeEnterError(minorThemeColor, it)
                }},
                state = PasscodeEntryState(
                    hasForgetEntry = true,
                    onForgetClick = this::navigateToForgetFragment,
                    hasBiometricsEntry = enterViewModel.dismissFlag.observeAsState(false).value,
                    onBiometricsClick = this::decryptWithBiometrics
                ),
            )
        }
        // Copies the theme colours into pinViewModel so the Compose content recomposes, and
        // repaints the page, toolbar, close icon and progress bar, which sit outside Compose.
        enterViewModel.themeData.observe(viewLifecycleOwner) { theme ->
            pinViewModel.colors.value = theme.color
            val primaryThemeColor = Color.parseColor(theme.color.primaryColor)
            StatusPublisher.publishStatus(primaryThemeColor, false, enterViewModel.statusBarTheme)
            passCodePage.background = ColorDrawable(primaryThemeColor)
            toolBar.background =ColorDrawable(primaryThemeColor)
            val minorThemeColor = Color.parseColor(theme.color.minorColor)
            toolBar.setEndIconColor(minorThemeColor)
            progressBar.indeterminateTintList = ColorStateList.valueOf(minorThemeColor)
        }
        // Covers the page with the progress layer while the view model reports busy work.
        pinViewModel.busy.observe(viewLifecycleOwner) {
            progressLayer.visibility = if (it!!) View.VISIBLE else View.GONE
        }
        // A token from the view model replaces the activity's token, so later requests use the
        // updated one.
        pinViewModel.messageData.observe(viewLifecycleOwner) { token ->
            token?.let { enterViewModel.updateToken(it) }
        }
        // A restricted passcode replaces this screen with RestrictedFragment; system and
        // user-status errors show a dialog whose button goes back; any other value is ignored.
        pinViewModel.passcodeError.observe(viewLifecycleOwner) { event ->
            when (event?.info) {
                PasscodeError.PasscodeRestricted -> {
                    requireActivity().showFragment(
                        RestrictedFragment(),
                        navigationMode = NavigationMode.PopStackAndAdd)
                }
                PasscodeError.SystemError -> {
                    showErrorDialog(walletErrorCode = event?.walletErrorCode, onClick = { activity ->
                        activity.onBackPressedDispatcher.onBackPressed()
                    })
                }
                PasscodeError.UserStatusIncorrect -> {
                    showErrorDialog(desc = getString(R.string.user_status_incorrect_desc), onClick = { activity ->
                        activity.onBackPressedDispatcher.onBackPressed()
                    })
                }
                else -> {}
            }
        }
        // The user is saved into the activity view model before its status is checked, so it is
        // stored even when the status leads to RestrictedFragment or to finishing the activity
        // with the IllegalUser result.
        pinViewModel.user.observe(viewLifecycleOwner) { user ->
            user?.let {
                enterViewModel.userBundle = user
                when (UserStatus.fromValue(user.status)) {
                    UserStatus.Active -> {
                        //we don't need to do anything here
                    }
                    UserStatus.Restricted -> {
                        requireActivity().showFragment(
                            RestrictedFragment(),
                            navigationMode = NavigationMode.PopStackAndAdd)
                    }
                    else -> {
                        showErrorDialog(
                            walletErrorCode = StatusCode.UserStatusError.IllegalUser) { activity ->
                            activity.setResultAndFinish(ErrorMessageMapper.IllegalUser)
                        }
                    }
                }
            }
        }
        // Null data is skipped; otherwise the destination from the arguments picks the next step.
        pinViewModel.enterSuccess.observe(viewLifecycleOwner) { data ->
            data?.let {
                destination?.let { des ->
                    handleDestination(des, data)
                } ?: showErrorDialog(walletErrorCode = StatusCode.PaymentSetupError.PasscodeNoDestination)
            }
        }
        bindViewModelToFragment(pinViewModel, enterViewModel::updateToken)
        // Starts the biometric prompt without waiting for a tap when the flag is already true.
        if (enterViewModel.dismissFlag.value == true){
            decryptWithBiometrics()
        }
        return view
    }

    /**
     * Builds a new gateway on each call, so its state is read fresh; after a hard failure or a
     * launcher that is not completed, the flag is reset from isCancelled, which can hide the
     * biometrics entry.
     */
    private fun decryptWithBiometrics(){
        val unlockLauncher = BiometricGateway.create(requireActivity(), enterViewModel.getUserBundleOrEmpty().uuid)
        if (unlockLauncher.isCompleted) {
            unlockLauncher.start(this, {
                when(it) {
                    // A temporary failure offers a retry dialog instead of clearing the flag.
                    BiometricResult.CurrentError -> {
                        showBiometricsFailDialog()
                    }
                    BiometricResult.ResetBiometrics ,
                    BiometricResult.NeedUserSetting ,
                    BiometricResult.Lockout ,
                    BiometricResult.Error -> {
                        requireActivity().showErrorDialog(
                            getString(R.string.biometrics_fail_title),
                            getString(R.string.biometrics_decrypt_fail_desc)
                        )
                        enterViewModel.dismissFlag.value = unlockLauncher.isCancelled
                    }

                    else -> {}
                }
            }) {
                //success
                pinViewModel.onDecrypted(it)
            }
        } else {
            requireActivity().showErrorDialog(
                getString(R.string.biometrics_fail_title),
                getString(R.string.biometrics_decrypt_fail_desc))
            // When the launcher is not completed but ready, it is dismissed before the flag is
            // reread.
            if (unlockLauncher.isReady) {
                unlockLauncher.dismiss()
            }
            enterViewModel.dismissFlag.value = unlockLauncher.isCancelled
        }
    }

    /**
     * The three branches that open a new fragment fall through to resetState; every other branch
     * returns first and leaves the PIN state as it is.
     */
    private fun handleDestination(destination: PasscodeDestination, data: EnterSuccessData) {
        when (destination) {
            PasscodeDestination.StoredValue -> {
                // Keeps the bundle the caller passed for StoredValue and adds the grant code to
                // it; the other forward branches start from an empty bundle.
                val args = arguments?.getBundle("passcode.destination.bundle") ?: Bundle()
                requireActivity().showFragment(
                    StoredValueFragment(),
                    args.apply { this.putString("stored.value.grant", data.grant?.code) },
                    navigationMode = NavigationMode.PopStackAndAdd,
                    backStackName = PasscodeEnterFragment::class.java.name
                )
            }

            PasscodeDestination.PayOffline -> {
                requireActivity().showFragment(
                    PayOfflineFragment(),
                    Bundle().apply { putString("pay.offline.grant", data.grant?.code) },
                    navigationMode = NavigationMode.PopStackAndAdd,
                    backStackName = PasscodeEnterFragment::class.java.name
                )
            }

            PasscodeDestination.ModifyPasscode -> {
                requireActivity().showFragment(
                    PasscodeModifyFragment(),
                    Bundle().apply { putString("grantCode", data.grant?.code) },
                    navigationMode = NavigationMode.PopStackAndAdd,
                    backStackName = PasscodeEnterFragment::class.java.name
                )
            }

            // Hands the grant code back to whatever screen asked for it, under "get.grant.request"
            // with key "get.grant.result", then pops this fragment so that screen resumes.
            PasscodeDestination.StoredValueRefresh,
            PasscodeDestination.PayOfflineRefresh,
            PasscodeDestination.DeleteCreditCard,
            PasscodeDestination.ConfirmToPay -> {
                requireActivity().supportFragmentManager.setFragmentResult(
                    "get.grant.request",
                    Bundle().apply { putString("get.grant.result", data.grant?.code) }
                )
                requireActivity().onBackPressedDispatcher.onBackPressed()
                return
            }
            // Uses the verified passcode to set up biometrics; on success or failure the user ends
            // on WalletSettingsFragment, after an error dialog when it fails.
            PasscodeDestination.BioMetrics ->{
                val launcher = BiometricGateway.create(requireActivity(), enterViewModel.getUserBundleOrEmpty().uuid)
                launcher.startWith(this, data.passcode) {
                    if (it == BiometricResult.Success){
                        requireActivity().showFragment(
                            WalletSettingsFragment(),
                            navigationMode = NavigationMode.PopStackAndAdd,
                            backStackName = WalletSettingsFragment::class.java.name)
                    }else {
                        requireActivity().showErrorDialog(null,
                            getString(R.string.biometrics_encrypt_fail)
                        ) {
                            it.showFragment(
                                WalletSettingsFragment(),
                                navigationMode = NavigationMode.PopStackAndAdd,
                                backStackName = WalletSettingsFragment::class.java.name)
                        }
                    }
                }
                return
            }
            else -> return
        }
        // Clears the PIN view model so returning through the back stack shows an empty entry.
        pinViewModel.resetState()
    }

    //shows the verification dialog for a forgotten passcode
    private fun navigateToForgetFragment() {
        // The dialog receives the same destination, and any error it reports is shown on the
        // activity with its wallet error code.
        val dialog = VerifyDialogFragment().apply {
            request = destination
            onResult = { type ->
                requireActivity().showVerifyError(type.info, type.walletErrorCode)
            }
        }
        dialog.show(requireActivity())
    }

    //after a biometrics error, lets the user try biometrics again or fall back to the passcode
    private fun showBiometricsFailDialog(){
        TwoButtonDialogFragment().apply {
            titleText = this@PasscodeEnterFragment.getString(R.string.biometrics_fail_title)
            descriptionText = this@PasscodeEnterFragment.getString(R.string.biometrics_decrypt_temp_fail_desc)
            positiveText = this@PasscodeEnterFragment.getString(R.string.biometrics_decrypt_again)
            positiveAction = { decryptWithBiometrics() }
            negativeText = this@PasscodeEnterFragment.getString(R.string.biometrics_enter_passcode)
            // Does nothing further, leaving the user on the passcode screen to type the code.
            negativeAction = {  }
        }.showSafely(requireActivity().supportFragmentManager,"wallet.biometrics")
    }
    /**
     * Without a description the generic system-error text is used; the default click does nothing.
     */
    private fun showErrorDialog(desc: String = getString(R.string.error_dialog_system_description),
                                walletErrorCode: StatusCode? = null,
                                onClick: (FragmentActivity) -> Unit = {}) {
        showWalletError(desc, walletErrorCode ,onClick)
    }

    private fun showWalletError(description: String, errorCode: StatusCode?,onClick: (FragmentActivity) -> Unit) {
        // appendErrorCode combines the description with the error code, if any, before the dialog
        // is shown.
        val desc = appendErrorCode(description, errorCode)
        requireActivity().showErrorDialog(
            descriptionText = desc,
            onClick = onClick
        )
    }
    companion object
}
