/*
 * Hosts the screen where the user enters a new passcode twice, drawn in Compose inside a
 * view-based layout. An activity-scoped view model supplies the token, user bundle, theme and
 * settings. A fragment-scoped view model turns digit input into progress, token, error and done
 * events. The fragment observes those events to show a loading layer, pass refreshed tokens back
 * to the activity model, show error dialogs and, once done, run the biometric step. When the user
 * confirms the result dialog, the fragment navigates to the wallet settings screen.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.res.ColorStateList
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
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * Fragment for changing the passcode; all views and observers are wired in onCreateView.
 */
class PasscodeModifyFragment : Fragment() {
    /**
     * Shared with the hosting activity, so token updates and the theme are seen by the other
     * wallet screens.
     */
    private val passcodeViewModel: WalletActivityViewModel by activityViewModels()
    private val modifyViewModel by viewModels<PasscodeModifyViewModel> {
        PasscodeModifyViewModelFactory(
            GrantRequestHandler(
                buildWalletRepository(requireContext()),
                passcodeViewModel.getToken(),
                passcodeViewModel.getUserBundleOrEmpty())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_pass_code, container, false)
        val pageView = root.findViewById<View>(R.id.pass_code_page)
        val toolBar = root.findViewById<SimpleToolBar>(R.id.pass_code_toolbar)
        toolBar.applyStatusBarPadding()
        val errorView = root.findViewById<ComposeView>(R.id.passcode_compose)
        val progressBar = root.findViewById<ProgressBar>(R.id.pass_code_progressbar)
        val progressLayer = root.findViewById<View>(R.id.passcode_progressbar_layer)

        val uiConfig = passcodeViewModel
        // Uses a fixed dark colour until the theme observer below republishes the status bar with
        // the theme's primary colour.
        StatusPublisher.publishStatus(
            ContextCompat.getColor(requireContext(), R.color.black_800),
            false,
            uiConfig.statusBarTheme
        )

        with(toolBar) {
            setEndIcon(
                R.drawable.icon_common_close, requireContext().getColor(
                    R.color.black_100
                )
            ) {
                // Goes through the dispatcher rather than finishing directly, so any back callback
                // registered by interceptBackPress handles the close icon too.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        // Ties the composition to the fragment's view lifecycle rather than the window, so it is
        // released when the view is destroyed.
        errorView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        errorView.setContent {
            // Starts from a default WalletColor until the theme observer writes colorData; both
            // colour strings must be parseable by Color.parseColor.
            val colorData by modifyViewModel.colorData.observeAsState(WalletColor())

            PasscodeScreen(
                title = modifyViewModel.isReenter.map {
                    if (it) getString(R.string.reenter_passcode_title) else getString(
                        R.string.setting_new_passcode_title
                    )
                }.observeAsState(
                    getString(R.string.setting_new_passcode_title)
                ).value,
                extra = Color.parseColor(colorData.primaryColor),
                color = Color.parseColor(colorData.minorColor),
                filledCount = modifyViewModel.filledCount.observeAsState(0).value,
                appendDigit = { digit ->
                    modifyViewModel.appendDigit(digit)
                },
                back = {
                    modifyViewModel.removeLast()
                },
            )
        }

        with(modifyViewModel) {
            // requireArguments throws if the fragment was created without arguments, so callers
            // must always pass a Bundle.
            dataSource.restoreState(requireArguments())
        }
        with(passcodeViewModel) {
            theme.observe(viewLifecycleOwner) {
                // Pushing the theme colour into colorData is what recolours the Compose screen;
                // the view-based parts are recoloured directly below.
                modifyViewModel.colorData.value = it.color
                val primaryColor = Color.parseColor(it.color.primaryColor)
                StatusPublisher.publishStatus(
                    primaryColor, false, statusBarTheme
                )
                pageView.background = ColorDrawable(primaryColor)
                toolBar.background = ColorDrawable(primaryColor)
                val minorColor = Color.parseColor(it.color.minorColor)
                toolBar.setEndIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }
        }

        with(modifyViewModel.progressState) {
            // The progress state is reduced to a boolean, and the blocking layer is shown only
            // while it is true.
            map(InProgressPredicate).observe(viewLifecycleOwner) {
                progressLayer.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        with(modifyViewModel.tokenData) {
            observe(viewLifecycleOwner) { token ->
                if (token != null) {
                    // Null emissions are ignored, so only real tokens reach the shared model.
                    passcodeViewModel.updateToken(token)
                }
            }
        }
        with(modifyViewModel.errorEvent) {
            observe(viewLifecycleOwner) { error ->
                if (error != null) {
                    // Error events are turned into dialogs by showError.
                    showError(error.info, error.walletErrorCode)
                }
            }
        }

        with(modifyViewModel.doneEvent) {
            observe(viewLifecycleOwner) { request ->
                if (request != null) {
                    // The done event carries the confirmed passcode. The result dialog always
                    // reports success for the reset, and adds a biometrics-failure description
                    // only when the biometric step returned false.
                    checkPasscode(request) { status ->
                        ResultDialog().apply {
                            titleText = this@PasscodeModifyFragment.getString(R.string.passcode_reset_success)
                            if (!status) {
                                descriptionText = this@PasscodeModifyFragment.getString(R.string.passcode_reset_biometrics_fail)
                            }
                            // PopStackAndAdd makes the settings screen replace this flow rather
                            // than stack on top of it.
                            onConfirm = {
                                (this@PasscodeModifyFragment.requireActivity()).showFragment(
                                    WalletSettingsFragment(),
                                    Bundle(),
                                    NavigationMode.PopStackAndAdd,
                                    WalletSettingsFragment::class.java.name
                                )
                            }
                        }.show(requireActivity())
                    }
                }
            }
        }
        interceptBackPress()
        with(modifyViewModel) {
            // Passes the shared updateToken as the token sink, so tokens refreshed through this
            // binding also reach the activity model.
            this@PasscodeModifyFragment.bindViewModelToFragment(
                this,
                passcodeViewModel::updateToken
            )
        }
        return root
    }

    private fun showError(
        info: PasscodeErrorType,
        walletErrorCode: StatusCode?
    ) {
        // Maps each error type to a title and description pair. Only the invalid and incorrect
        // passcode cases set a title, and the invalid case builds its message from the validation
        // rules in the current settings, which may be null.
        val (title, description) = when (info) {
            PasscodeErrorType.PasscodeInvalid -> {
                Pair(
                    getString(R.string.error_dialog_passcode_invalid_title),
                    requireActivity().buildErrorMessage(
                        passcodeViewModel.settings.value?.passcodeValidate
                    )
                )
            }
            PasscodeErrorType.PasscodeIncorrect -> {
                Pair(
                    getString(R.string.error_dialog_passcode_incorrect),
                    getString(R.string.error_dialog_passcode_incorrect_desc)
                )
            }
            PasscodeErrorType.UserStatusIncorrect -> {
                Pair(null, getString(R.string.user_status_incorrect_desc))
            }
            PasscodeErrorType.PasscodeConfirmedIncorrect -> {
                Pair(
                    null,
                    getString(R.string.error_dialog_passcode_incorrect_description)
                )
            }
            PasscodeErrorType.UncaughtError -> {
                Pair(
                    null,
                    appendErrorCode(
                        getString(R.string.error_dialog_system_description),
                        walletErrorCode
                    )
                )
            }
        }
        // The dialog's action is delegated to the error type, so what happens after dismissal
        // depends on info, not on this fragment.
        requireActivity().showErrorDialog(
            title,
            description,
            null
        ) { activity: FragmentActivity ->
            info.action(activity)
        }
    }

    /**
     * Reports through onProcessEnd whether the biometric step succeeded. When the gateway is not
     * cancelled, it reports true at once without starting anything. Otherwise it dismisses the
     * gateway and starts it with the passcode only if isCompleted is set; in that case it reports
     * true only for BiometricResult.Success. When isCompleted is not set, it reports false.
     */
    private fun checkPasscode(
        passcode: String,
        onProcessEnd: (boolean: Boolean) -> Unit
    ) {
        val walletLauncher = BiometricGateway.create(
            requireActivity(),
            passcodeViewModel.getUserBundleOrEmpty().uuid
        )
        if (walletLauncher.isCancelled) {
            walletLauncher.dismiss()
            if (walletLauncher.isCompleted) {
                walletLauncher.startWith(
                    this@PasscodeModifyFragment,
                    passcode
                ) { result ->
                    onProcessEnd(result == BiometricResult.Success)
                    with(passcodeViewModel) {
                        // Copies the gateway's cancelled state into the shared dismissFlag after
                        // the result is delivered.
                        dismissFlag.value = walletLauncher.isCancelled
                    }
                }
            } else {
                onProcessEnd(false)
                with(passcodeViewModel) {
                    // Does the same in the path that never starts the gateway.
                    dismissFlag.value = walletLauncher.isCancelled
                }
            }
        } else {
            onProcessEnd(true)
        }
    }
}
