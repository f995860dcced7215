/*
 * Shows a passcode screen: an inflated layout with a toolbar and progress overlay, plus a Compose
 * screen fed by a PasscodeModifyViewModel built from the activity's token and user bundle.
 * onCreateView wires observers in order: activity theme colours repaint the page and feed the
 * Compose colours, progress state toggles the overlay, new tokens and errors go back to the
 * activity, and doneEvent starts verifyPasscode. Its callback shows a ResultDialog whose confirm
 * action picks the next fragment from resetViewModel.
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar

class PasscodeFragment : Fragment() {

    private val mainViewModel: WalletActivityViewModel by activityViewModels()
    private val resetViewModel: ForgetPasscodeViewModel by activityViewModels()
    /**
     * The factory lambda runs once, on first access of passcodeViewModel, so it captures the token
     * and user bundle current at that moment.
     */
    private val passcodeViewModel: PasscodeModifyViewModel by viewModels {
        val repository: WalletRepository = buildWalletRepository(requireContext())
        val grantToken = mainViewModel.getToken()
        val userBundle = mainViewModel.getUserBundleOrEmpty()
        PasscodeModifyViewModelFactory(GrantTokenProvider(repository, grantToken, userBundle))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val pageView = inflater.inflate(R.layout.fragment_pass_code, container, false)
        val page = pageView.findViewById<View>(R.id.pass_code_page)
        val toolbar = pageView.findViewById<SimpleToolBar>(R.id.pass_code_toolbar)
        toolbar.applyStatusBarPadding()
        val passCodeCompose = pageView.findViewById<ComposeView>(R.id.passcode_compose)
        val progressBar = pageView.findViewById<ProgressBar>(R.id.pass_code_progressbar)
        val progressBarLayer = pageView.findViewById<View>(R.id.passcode_progressbar_layer)

        // Black is published first; the theme observer republishes with the primary colour once a
        // theme arrives.
        StatusPublisher.publishStatus(ContextCompat.getColor(requireContext(), R.color.black_800), false, mainViewModel.statusBarTheme)

        // Closing goes through the activity's back dispatcher instead of finishing directly, so
        // registered back callbacks receive the press.
        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100))
        {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Disposing with the view tree's lifecycle ties the composition to the same owner as the
        // observers below.
        passCodeCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        passCodeCompose.setContent {
            // WalletColor() defaults apply until colorData first emits.
            val packColor = passcodeViewModel.colorData.observeAsState(WalletColor())
            // Both colours come from colorData, which the theme observer fills from
            // mainViewModel.theme; the default colours stand until then.
            val buttonColor = Color.parseColor(packColor.value.primaryColor)
            // Color.parseColor throws IllegalArgumentException on an unparseable string, so both
            // colour strings must be valid.
            val buttonTextColor = Color.parseColor(packColor.value.minorColor)

            // A false value, or no value yet, shows the setup title; true shows the re-enter
            // title.
            val title by passcodeViewModel.isReenter.map {
                if (it) requireContext().getString(R.string.reenter_passcode_title)
                else requireContext().getString(R.string.setting_your_passcode_title)
            }.observeAsState(requireContext().getString(R.string.setting_your_passcode_title))

            val remainingAttempts by passcodeViewModel.filledCount.observeAsState(0)

            // Digit presses and deletions go straight to the view model through method references.
            PasscodeScreen(
                title,
                buttonColor,
                buttonTextColor,
                remainingAttempts,
                passcodeViewModel::appendDigit,
                passcodeViewModel::removeLast)

        }

        val args = requireArguments()
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments, so callers must always supply a Bundle.
        passcodeViewModel.dataSource.restoreState(args)

        mainViewModel.theme.observe(viewLifecycleOwner)
        { packColor ->
            passcodeViewModel.colorData.value = packColor.color
            val primaryColor = Color.parseColor(packColor.color.primaryColor)
            StatusPublisher.publishStatus(primaryColor, false, mainViewModel.statusBarTheme)
            page.background = ColorDrawable(primaryColor)
            toolbar.background = ColorDrawable(primaryColor)
            // The minor colour is reused for the close icon and the spinner tint so they contrast
            // with the primary background.
            val itemDrawableColor = Color.parseColor(packColor.color.minorColor)
            toolbar.setEndIconColor(itemDrawableColor)
            val progressColor = ColorStateList.valueOf(itemDrawableColor)
            progressBar.indeterminateTintList = progressColor
        }

        // InProgressPredicate turns each progress state into a boolean; the overlay is visible
        // only while it yields true.
        passcodeViewModel.progressState.map(InProgressPredicate)
            .observe(viewLifecycleOwner)
            { working ->
                progressBarLayer.visibility = if (working) View.VISIBLE else View.GONE
            }

        passcodeViewModel.tokenData.observe(viewLifecycleOwner) {
            if (it != null) {
                mainViewModel.updateToken(it)
            }
        }

        // passcodeValidate is null while settings have no value yet.
        passcodeViewModel.errorEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                requireActivity().showPasscodeError(
                    it.info,
                    mainViewModel.settings.value?.passcodeValidate, it.walletErrorCode
                )
            }
        }

        // The returned handle is kept so the confirm action can disable back interception before
        // leaving.
        val back = interceptBackPress()

        // A null event is skipped; a non-null one carries the passcode handed to verifyPasscode.
        passcodeViewModel.doneEvent.observe(viewLifecycleOwner)
        { event ->
            event?.let {
                verifyPasscode(it)
                { success ->
                    ResultDialog()
                        .apply {
                            titleText = this@PasscodeFragment.getString(R.string.passcode_reset_success)
                            // A successful or skipped biometric step shows the title alone; a
                            // failure adds the biometrics description.
                            if (!success)
                                descriptionText = this@PasscodeFragment.getString(R.string.passcode_reset_biometrics_fail)
                            onConfirm = {
                                when {
                                    resetViewModel.isSuccess() -> {
                                        this@PasscodeFragment.requireActivity().showFragment(
                                            ManageFragment(),
                                            navigationMode = NavigationMode.PopStackAndAdd,
                                        )
                                    }
                                    else -> {
                                        // Interception is turned off before navigating so it no
                                        // longer applies once the enter screen replaces this one.
                                        back.isEnabled = false
                                        this@PasscodeFragment.requireActivity().showFragment(
                                            PasscodeEnterFragment(),
                                            Bundle()
                                                .apply {
                                                    // The destination name may be null when
                                                    // resetViewModel has no data.
                                                    putString(
                                                        "passcode.destination",
                                                        resetViewModel.getData()?.name,
                                                    )
                                                },
                                            NavigationMode.PopStackAndAdd,
                                        )
                                    }
                                }
                            }
                        }
                        .show(requireActivity())
                }
            }
        }

        bindViewModelToFragment(passcodeViewModel, mainViewModel::updateToken)

        return pageView
    }

    // Runs the biometric re-binding for the new passcode when needed; reports true when nothing had to be done.
    private fun verifyPasscode(passcode: String, onProcessEnd: (Boolean) -> Unit)
    {
        val userBundle = mainViewModel.getUserBundleOrEmpty()

        // The gateway is keyed by the user bundle's uuid; with an empty bundle that uuid comes
        // from getUserBundleOrEmpty.
        val launcher = BiometricGateway.create(requireActivity(), userBundle.uuid)
        // When isCancelled is false, the callback gets true immediately and dismissFlag is left
        // untouched.
        if (launcher.isCancelled) {
            launcher.dismiss()
            if (launcher.isCompleted) {
                // Success is reported only for BiometricResult.Success, and dismissFlag is set
                // after the result is delivered.
                launcher.startWith(this, passcode) { onProcessEnd(it == BiometricResult.Success); mainViewModel.dismissFlag.value = launcher.isCancelled }
            } else {
                // For example, isCancelled true and isCompleted false reports false, so the dialog
                // shows the failure description.
                onProcessEnd(false)
                mainViewModel.dismissFlag.value = launcher.isCancelled
            }
        } else {
            onProcessEnd(true)
        }
    }
}
