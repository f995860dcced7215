/*
 * Hosts a passcode-setting screen: a Compose keypad backed by a fragment-scoped view model, which
 * is built from the activity model's token and user, with classic views for the toolbar and the
 * progress overlay. The activity's theme recolours both the views and the Compose content, the
 * latter through colorData. Observers pass on loading state, refreshed tokens and errors. When the
 * passcode is done, the user may be offered biometric encryption before a success screen is shown
 * with PopStackAndAdd.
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

class PasscodeSettingFragment : Fragment() {

    private val passcodeViewModel by activityViewModels<WalletActivityViewModel>()

    /**
     * The factory runs lazily on first access of settingViewModel, so requireContext and the
     * activity model are read only once the fragment is attached. The session keeps whatever token
     * getToken returns at that moment.
     */
    private val settingViewModel by viewModels<PasscodeModifyViewModel> {
        val client = buildWalletRepository(requireContext())
        val token = passcodeViewModel.getToken()
        val user = passcodeViewModel.getUserBundleOrEmpty()
        val session = WalletSession(client, token, user)
        PasscodeModifyViewModelFactory(session)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.fragment_pass_code,
            container,
            false
        )
        val rootContainer = rootView.findViewById<View>(R.id.pass_code_page)
        val titleView = rootView.findViewById<SimpleToolBar>(R.id.pass_code_toolbar).apply {
            applyStatusBarPadding()
        }
        val composeView = rootView.findViewById<ComposeView>(R.id.passcode_compose)
        val progressView = rootView.findViewById<ProgressBar>(R.id.pass_code_progressbar)
        val progressLayer = rootView.findViewById<View>(R.id.passcode_progressbar_layer)
        val parentViewModel = passcodeViewModel

        // Sets a dark status bar first; the theme observer below replaces it with the theme's
        // primary colour once a theme is emitted.
        StatusPublisher.publishStatus(
            ContextCompat.getColor(requireContext(), R.color.black_800),
            false,
            parentViewModel.statusBarTheme
        )
        titleView.setEndIcon(
            R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Ties disposal of the composition to the view tree's lifecycle, so it is torn down with
        // the fragment's view rather than with the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The default colours stand until the theme observer sets colorData.
            val colors by settingViewModel.colorData.observeAsState(WalletColor())
            // parseColor throws on a string it cannot read, so every colorData value must hold a
            // parseable colour such as "#RRGGBB".
            val primaryColor = Color.parseColor(colors.primaryColor)
            val minorColor = Color.parseColor(colors.minorColor)
            // true maps to the re-enter title; false, and the initial state before any emission,
            // both give the setting title.
            val title = settingViewModel.isReenter
                .map { item ->
                    when (item) {
                        true -> requireContext().getString(R.string.reenter_passcode_title)
                        else -> requireContext().getString(R.string.setting_your_passcode_title)
                    }
                }
                .observeAsState(requireContext().getString(R.string.setting_your_passcode_title))
            val typedCount by settingViewModel.filledCount.observeAsState(0)
            PasscodeScreen(
                title = title.value, extra = primaryColor, color = minorColor,
                filledCount = typedCount, appendDigit = settingViewModel::appendDigit,
                back = settingViewModel::removeLast
            )
        }

        // Writing colorData here makes the Compose content recompose with the theme colours. Each
        // emission also recolours the page, the toolbar, the close icon and the spinner tint.
        parentViewModel.theme.observe(viewLifecycleOwner) { theme ->
            settingViewModel.colorData.value = theme.color
            val primary = Color.parseColor(theme.color.primaryColor)
            StatusPublisher.publishStatus(
                primary,
                false,
                passcodeViewModel.statusBarTheme
            )
            rootContainer.background = ColorDrawable(primary)
            titleView.background = ColorDrawable(primary)
            val minor = Color.parseColor(theme.color.minorColor)
            titleView.setEndIconColor(minor)
            progressView.indeterminateTintList = ColorStateList.valueOf(minor)
        }

        // InProgressPredicate turns each progress state into a boolean. The overlay is shown while
        // it is true and removed from layout (GONE) otherwise.
        settingViewModel.progressState
            .map(InProgressPredicate)
            .observe(viewLifecycleOwner) { isLoading ->
                progressLayer.visibility = if (isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        // Null tokens are skipped, so this observer never clears the activity's token.
        settingViewModel.tokenData.observe(viewLifecycleOwner) { token ->
            if (token != null) {
                passcodeViewModel.updateToken(token)
            }
        }

        // The dialog reads the activity's current passcode validation settings, which are null if
        // no settings value is set yet.
        settingViewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            if (event == null) {
                return@observe
            }
            requireActivity().showPasscodeError(
                type = event.info,
                validationResult = passcodeViewModel.settings.value?.passcodeValidate,
                statusCode = event.walletErrorCode
            )
        }

        // A null event is ignored; a non-null code is the entered passcode, handed on for
        // biometric encryption.
        settingViewModel.doneEvent.observe(viewLifecycleOwner) { code ->
            if (code == null) {
                return@observe
            }

            // Offer biometrics only when the device supports them for this user
            val needBiometric =
                BiometricGateway.create(requireActivity(), passcodeViewModel.getUserBundleOrEmpty().uuid)
                    .isCompleted
            if (needBiometric) {
                val dialog = TwoButtonDialogFragment().apply {
                    descriptionText = this@PasscodeSettingFragment.getString(R.string.dialog_activate_biometrics_title)
                    positiveText = this@PasscodeSettingFragment.getString(R.string.dialog_yes)
                    positiveAction = {
                        encryptWithBiometrics(code)
                    }
                    negativeText = this@PasscodeSettingFragment.getString(R.string.dialog_no)
                    negativeAction = {
                        navigateToNext()
                    }
                }
                dialog.show(requireActivity())
            } else {
                navigateToNext()
            }
        }

        // bindViewModelToFragment also receives updateToken, giving the setting model a second
        // route for pushing tokens to the activity model.
        interceptBackPress()
        bindViewModelToFragment(settingViewModel, passcodeViewModel::updateToken)
        return rootView
    }

    /**
     * A fresh gateway is created for the current user's uuid. Only status Success starts the
     * prompt; any other status shows the failure dialog, whose button still moves on to the
     * success screen. In both branches dismissFlag ends up holding the launcher's isCancelled; on
     * the Success branch it is set only after the result callback runs.
     */
    private fun encryptWithBiometrics(passcode: String) {
        val launcher =
            BiometricGateway.create(requireActivity(), passcodeViewModel.getUserBundleOrEmpty().uuid)
        when (launcher.status) {
            BiometricStatus.Success -> {
                launcher.startWith(this, passcode) { result ->
                    if (result == BiometricResult.Success) {
                        navigateToNext()
                    } else {
                        requireActivity().showErrorDialog(
                            descriptionText = getString(R.string.biometrics_encrypt_fail),
                            onClick = { navigateToNext() }
                        )
                    }
                    passcodeViewModel.dismissFlag.value = launcher.isCancelled
                }
            }
            else -> {
                requireActivity().showErrorDialog(
                    descriptionText = getString(R.string.biometrics_encrypt_fail),
                    onClick = { navigateToNext() }
                )
                passcodeViewModel.dismissFlag.value = launcher.isCancelled
            }
        }
    }

    /**
     * Each exit from the done event reaches this method: declining biometrics, succeeding, or
     * clicking through a failure dialog.
     */
    private fun navigateToNext() {
        requireActivity().showFragment(
            ActivateSuccessFragment(),
            navigationMode = NavigationMode.PopStackAndAdd
        )
    }
}
