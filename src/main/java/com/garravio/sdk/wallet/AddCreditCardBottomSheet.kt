/*
 * Shows a bottom sheet that lists cards in Compose and lets the user pick one, with a plain
 * ProgressBar reporting loading. An activity-scoped view model supplies the token, user, theme and
 * settings. A sheet-scoped card view model holds the colors, card list, loading, wallet name and
 * error LiveData. Theme and settings flow into the card view model through applyWalletColor and
 * loadCards. Its outputs flow back: a wallet name opens WebPaymentFragment and closes the sheet,
 * and two error kinds raise dialogs. Every observer is bound to viewLifecycleOwner, so none fires
 * after the sheet's view is destroyed.
 */
package com.garravio.sdk.wallet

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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class AddCreditCardBottomSheet : BottomSheetDialogFragment() {

    /**
     * Shared with the host activity, so this sheet reads the same token, user, theme and settings
     * as the activity's other screens.
     */
    private val sheetViewModel: WalletActivityViewModel by activityViewModels()

    /**
     * Built lazily on first access, so the token and user are read from sheetViewModel at that
     * moment and must already be set there.
     */
    private val cardViewModel: AddCreditCardViewModel by viewModels {
        WalletPageViewModelFactory(
            requireContext(),
            sheetViewModel.getToken(),
            sheetViewModel.getUserBundleOrEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.bottom_sheet_add_credit_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val progressBar = view.findViewById<ProgressBar>(R.id.bottom_sheet_progressbar)
        val composeView = view.findViewById<ComposeView>(R.id.bottom_sheet_compose)
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // view being detached, matching the lifetime of the observers below.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // observeAsState needs a starting value until the LiveData emits, so the sheet first
            // draws with default colors and no cards; orEmpty covers a null list emitted later.
            val colors by cardViewModel.colors.observeAsState(WalletThemeColor())
            val cards by cardViewModel.cards.observeAsState(emptyList())
            com.garravio.sdk.wallet.AddCreditCardBottomSheetScreen(
                colors = colors,
                list = cards.orEmpty(),
                addCard = { cardViewModel.selectCard(it) },
                cancel = { dismiss() }
            )
        }

        StatusPublisher.publishStatus(
            ContextCompat.getColor(requireContext(), R.color.black_100), true, sheetViewModel.statusBarTheme
        )

        // Non-null themes feed applyWalletColor, whose result comes back through
        // cardViewModel.colors to tint both the Compose content and the progress bar.
        sheetViewModel.theme.observe(viewLifecycleOwner,
            Observer { themeData ->
                themeData?.let { cardViewModel.applyWalletColor(it.color) }
            }
        )

        cardViewModel.colors.observe(viewLifecycleOwner,
            Observer { colors -> colors?.let { progressBar.indeterminateTintList = ColorStateList.valueOf(it.primary) } }
        )

        // Cards load only when both settings and paymentMethodSetting are non-null, and every
        // later settings emission triggers loadCards again with the localized default-card label.
        sheetViewModel.settings.observe(viewLifecycleOwner,
            Observer { settings ->
                settings?.let {
                    val paymentMethodSettings = settings.paymentMethodSetting
                    paymentMethodSettings?.let {
                        cardViewModel.loadCards(
                            getString(R.string.add_default_credit_card),
                            it.extraCardBindProviders
                        )
                    }
                }
            }
        )

        // A non-null wallet name is passed to WebPaymentFragment under the key "param3", that
        // fragment is pushed onto the back stack, and then this sheet is dismissed.
        cardViewModel.walletName.observe(viewLifecycleOwner,
            Observer { walletName ->
                walletName?.let {
                    val host = requireActivity()
                    val bundle = Bundle().apply { putString("param3", walletName) }
                    host.showFragment(
                        com.garravio.sdk.wallet.WebPaymentFragment(), bundle, NavigationMode.AddStack)
                    dismiss()
                }
            }
        )

        // A null value leaves the progress bar's visibility unchanged.
        cardViewModel.loading.observe(viewLifecycleOwner,
            Observer { isLoading: Boolean? ->
                isLoading?.let { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
            }
        )

        cardViewModel.errorState.observe(viewLifecycleOwner,
            Observer { errorInfo: WalletErrorInfo<ErrorCategory>? ->
                errorInfo?.let {
                    val host = requireActivity()
                    // Only these two kinds get a dialog. Any other ErrorCategory shows nothing.
                    when (errorInfo.info) {
                        // Closing this dialog dismisses only the sheet, and the activity keeps
                        // running.
                        ErrorCategory.MethodNotSupported -> {
                            host.showErrorDialog(null, getString(R.string.dialog_desc_method_unsupported),
                                null) { _: FragmentActivity -> dismiss() }
                        }
                        // The wallet error code is appended to the message; closing the dialog
                        // sets the SystemError result, finishes the activity and then dismisses
                        // the sheet.
                        ErrorCategory.SystemFatalError -> {
                            val message = appendErrorCode(
                                getString(R.string.error_dialog_system_description),
                                errorInfo.walletErrorCode
                            )
                            host.showErrorDialog(null, message, null) { activity ->
                                activity.setResultAndFinish(ErrorMessageMapper.SystemError)
                                dismiss()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }
}
