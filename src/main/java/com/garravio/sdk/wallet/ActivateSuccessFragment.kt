/*
 * Shows the screen reached after wallet activation, where the user can bind a credit card, set up
 * stored value or leave for the manage screen, with colors from the theme in the shared view
 * model. onCreateView finds the views, sets click handlers and starts observing the theme.
 * onViewCreated then sets back press and both result listeners to return to ManageFragment, and
 * may raise a continue dialog chosen by viewModel.config.page. All moves go through showFragment,
 * using AddStack for the entry pages and Replace for leaving.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * The fragment [ActivateSuccessFragment] will show the page that user can add or not add credit
 * card or make money-in to stored value.
 */
internal class ActivateSuccessFragment : Fragment() {
    /**
     * Scoped to the activity's view model store so this fragment shares the same WalletActivityViewModel
     * instance with the other wallet fragments.
     */
    private val viewModel: WalletActivityViewModel by createViewModelLazy(
        WalletActivityViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_activate_success, container, false)

        val activateSuccessPage = view.findViewById<View>(R.id.activate_success_page)
        val activateSuccessToolbar =
            view.findViewById<SimpleToolBar>(R.id.activate_success_toolbar).apply {
                applyStatusBarPadding()
            }
        val activateSuccessCheckIcon = view.findViewById<ImageView>(R.id.check_icon)
        val activateSuccessTitle = view.findViewById<TextView>(R.id.activate_success_title)
        val activateSuccessDescription =
            view.findViewById<TextView>(R.id.activate_success_description)
        val creditCardEntry = view.findViewById<View>(R.id.credit_card_entry)
        val storedValueEntry = view.findViewById<View>(R.id.stored_value_entry)
        val activateSuccessExit = view.findViewById<TextView>(R.id.activate_success_exit)

        // Sets a fixed dark status bar color at once, before the theme LiveData delivers; the
        // observer below then replaces it with the primary color.
        StatusPublisher.publishStatus(ContextCompat.getColor(requireContext(), R.color.black_800), false, viewModel.statusBarTheme)

        // The close icon finishes the activity with ErrorMessageMapper.Cancel, ending the flow;
        // the exit text and back press instead stay in the wallet and go to the manage screen.
        activateSuccessToolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            handleToolBarClose()
        }

        activateSuccessExit.setOnClickListener(::onExitClick)
        creditCardEntry.setOnClickListener(::onCreditCardEntryClick)
        storedValueEntry.setOnClickListener(::onStoredValueEntryClick)

        // Runs on each theme emission while the view lifecycle is active; Color.parseColor throws
        // IllegalArgumentException unless primaryColor and minorColor are valid color strings such
        // as "#RRGGBB".
        viewModel.theme.observe(viewLifecycleOwner) { theme ->
            val primaryColor = Color.parseColor(theme.color.primaryColor)
            StatusPublisher.publishStatus(primaryColor, false, viewModel.statusBarTheme)
            activateSuccessPage.background = ColorDrawable(primaryColor)
            activateSuccessToolbar.background = ColorDrawable(primaryColor)

            // minorColor styles the close icon, check icon, title and description, while
            // primaryColor fills the page, the toolbar and the status bar.
            val secondaryColor = Color.parseColor(theme.color.minorColor)
            activateSuccessToolbar.setEndIconColor(secondaryColor)
            DrawableCompat.setTint(activateSuccessCheckIcon.drawable, secondaryColor)
            activateSuccessTitle.setTextColor(secondaryColor)
            activateSuccessDescription.setTextColor(secondaryColor)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the callback goes away with the view; back press leads to
        // the manage screen rather than popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBack()
        }
        setAddCreditCardResultListener {
            handleBack()
        }
        setStoredValueResultListener {
            handleBack()
        }
        // Runs each time the view is created, so the continue dialog is offered again whenever
        // this view is rebuilt on a PayOffline or ConfirmToPay page.
        setupContinueAction(viewModel.config.page)
    }

    private fun onExitClick(view: View) {
        navigateHome()
    }

    private fun onCreditCardEntryClick(view: View) {
        // show add credit card page
        val paymentMethodSetting = viewModel.settings.value?.paymentMethodSetting
        // Falls back to the web card page when settings are not loaded, the provider list is null
        // or it is empty; only a non-empty list opens the bottom sheet.
        if (paymentMethodSetting?.extraCardBindProviders == null || paymentMethodSetting.extraCardBindProviders.isEmpty()) {
            requireActivity().showFragment(
                WebPaymentFragment(),
                Bundle().apply {
                    // The web payment page gets the device fingerprint under the key "param3".
                    putString("param3", viewModel.getDeviceFingerprint())
                },
                NavigationMode.AddStack
            )
        } else {
            AddCreditCardBottomSheet().showSafely(requireActivity().supportFragmentManager, "add.credit.card")
        }
    }

    private fun onStoredValueEntryClick(view: View) {
        // show set passcode page
        requireActivity().showFragment(PasscodeEnterFragment(),
            Bundle().apply {
                // Same "passcode.destination" key as the PayOffline case in setupContinueAction,
                // here with the value "StoredValue".
                putString("passcode.destination", "StoredValue")
            },
            NavigationMode.AddStack
        )
    }

    /**
     * Only the positive button gets an action here, so the passed action runs just on confirm.
     */
    private fun showDialog(message: String, action: () -> Unit) {
        TwoButtonDialogFragment().apply {
            descriptionText = message
            setPositiveAction { action() }
        }.show(requireActivity())
    }

    /**
     * Only PayOffline and ConfirmToPay prompt; both confirm with Replace, so this screen is not
     * kept on the stack. Other pages do nothing.
     */
    private fun setupContinueAction(page: WalletPage) {
        when (page) {
            WalletPage.PayOffline -> {
                showDialog(getString(R.string.activate_success_continue_pay)) {
                    requireActivity().showFragment(PasscodeEnterFragment(), Bundle().apply {
                        putString("passcode.destination", "PayOffline")
                    }, NavigationMode.Replace)
                }
            }

            WalletPage.ConfirmToPay -> {
                showDialog(getString(R.string.activate_success_continue_pay)) {
                    requireActivity().showFragment(ConfirmToPayFragment(), navigationMode = NavigationMode.Replace)
                }
            }

            else -> Unit
        }
    }

    private fun handleBack() {
        navigateHome()
    }

    private fun handleToolBarClose() {
        requireActivity().setResultAndFinish(ErrorMessageMapper.Cancel)
    }

    private fun navigateHome() {
        requireActivity().showFragment(ManageFragment(), navigationMode = NavigationMode.Replace
        )
    }
}
