/*
 * Runs the offline-payment screen: it builds a PayOfflineViewModel from the token and user bundle
 * held by the activity-scoped WalletActivityViewModel, draws the screen in Compose from that view
 * model's LiveData, and turns the view model's events into navigation, dialogs or finishing the
 * activity. Fragment results from other screens flow back in: a new grant becomes the session
 * token, and a transaction popup request loads a transaction. Theme changes from the activity view
 * model recolor the page, toolbar, progress bar and status bar. After they navigate, several
 * handlers call resetState on the view model.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * Needs a host activity that supplies WalletActivityViewModel and a layout holding the
 * pay_offline_* views looked up in onViewCreated.
 */
class PayOfflineFragment : Fragment() {

    /**
     * Scoped to the activity, so the theme, settings, progress and status bar values are shared
     * with the other fragments of the same activity.
     */
    private val walletViewModel by activityViewModels<WalletActivityViewModel>()

    /**
     * The factory lambda runs only when payOfflineViewModel is first read, which is in onCreate
     * here, so the token and user bundle are read from the activity view model at that moment.
     */
    private val payOfflineViewModel: PayOfflineViewModel by viewModels<PayOfflineViewModel> {
        val context = requireContext()
        val token = walletViewModel.getToken()
        val user = walletViewModel.getUserBundleOrEmpty()
        WalletPageViewModelFactory(context, token, user)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The grant argument is optional; when it is missing the session token is left as the view
        // model has it. It is set before refreshCards so that the refresh already sees it.
        arguments?.getString("pay.offline.grant")?.let{ grant ->
            payOfflineViewModel.sessionToken = grant
        }
        // Runs once per fragment creation, not each time the view is recreated, because it is in
        // onCreate and not in onViewCreated.
        payOfflineViewModel.refreshCards()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pay_offline, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: the shared progress is 1.0 while this fragment is started and -1.0
        // after it stops.
        walletViewModel.progress.value = 1.0F
    }

    override fun onStop() {
        super.onStop()
        walletViewModel.progress.value = -1.0F
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageLayout = view.findViewById<View>(R.id.pay_offline_page)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.pay_offline_toolbar)
        toolbar.applyStatusBarPadding()
        val compose = view.findViewById<ComposeView>(R.id.pay_offline_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.pay_offline_progressbar)

        // Initial status bar color; the theme observer in bindObservers replaces it with the
        // theme's primary color once a theme is emitted.
        walletViewModel.statusBarTheme.setValue(
            WalletStatusBarTheme(
                ContextCompat.getColor(requireContext(), R.color.black_800),
                false
            )
        )

        val textColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        // Back goes through the activity's back dispatcher, so any callbacks registered there run
        // as they would for a system back press.
        toolbar.setStartIcon(R.drawable.icon_common_back, textColor){
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(textColor)
        toolbar.setTitle(getString(R.string.pay_offline_title))
        // Pushes ManageFragment onto the back stack, so back returns to this screen.
        toolbar.setEndEntry(getString(R.string.pay_offline_manage_entry), textColor) {
            val activity = requireActivity()
            activity.showFragment(ManageFragment(), navigationMode = NavigationMode.AddStack)
        }

        // A fragment's view can be destroyed while the fragment lives on, so the composition is
        // disposed together with the view tree's lifecycle.
        compose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        compose.setContent {

            // The defaults cover the time before the first value: colors start as
            // WalletThemeColor(), message starts as "" and a null message is also mapped to "",
            // while uiState2 and the QR bitmap may be null.
            PayOfflineScreen(
                payOfflineViewModel.walletColors.observeAsState(WalletThemeColor()).value,
                payOfflineViewModel.uiState2.observeAsState().value,
                payOfflineViewModel.message.observeAsState("").value ?: "",
                payOfflineViewModel.qrCodeBitmap2.observeAsState().value,
                onRefreshClick = { payOfflineViewModel.onSelectionChanged() },
                onCategorySelect = { redirect -> finishWithRedirect(redirect) },
                onPayTypeSelect = { payOfflineViewModel.selectPayType(it) })
        }

        // Observers are bound to viewLifecycleOwner, so they are registered again on each new view
        // and removed when that view is destroyed.
        bindObservers(pageLayout, toolbar, progressBar)

        // Listens on the activity's fragment manager, so results set there by other fragments
        // arrive here. A result without get.grant.result is ignored. Otherwise the token is stored
        // before refreshSelection runs.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner
        ) { key, result ->
            result.getString("get.grant.result")?.apply {
                payOfflineViewModel.sessionToken = this
                payOfflineViewModel.refreshSelection()
            }
        }
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request",
            viewLifecycleOwner
        ) { key, result ->
            val interrupt = result.getBoolean("pay.interrupt", false)
            val actionType = result.getString("pay.action.type")
            if (interrupt) {
                val activity = requireActivity()
                activity.showErrorDialog(
                    descriptionText = getString(R.string.payment_not_completed_message)
                ) {
                    payOfflineViewModel.onSelectionChanged()
                }
            } else if ("transactionPopup".equals(actionType, true)) {
                // The id type string is matched by name against IdType, ignoring case. An unknown
                // name or a missing id loads nothing.
                val idType = result.getString("pay.id.type")?.let { idType ->
                    IdType.values().firstOrNull { it.name.equals(idType, true) }
                }
                val id = result.getString("pay.id")
                if (idType != null && id != null) {
                    payOfflineViewModel.loadTransaction(idType, id)
                }
            }
        }
    }

    fun bindObservers(view: View, toolbar: SimpleToolBar, progressBar: ProgressBar) {
        // Null themes are skipped. color.primaryColor and minorColor must be strings that
        // Color.parseColor accepts, such as "#1A2B3C".
        walletViewModel.theme.observe(viewLifecycleOwner) { theme ->
            theme?.apply {
                payOfflineViewModel.setWalletColors(color)
                val primaryColor = Color.parseColor(color.primaryColor)
                view.setBackgroundColor(primaryColor)
                // Replaces the black_800 status bar theme set in onViewCreated with the theme's
                // primary color.
                walletViewModel.statusBarTheme.value = WalletStatusBarTheme(primaryColor, false)

                toolbar.setBackgroundColor(primaryColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
                val minorColor = Color.parseColor(color.minorColor)
                toolbar.setStartIconColor(minorColor)
                toolbar.setTitleColor(minorColor)
                toolbar.setEndEntryColor(minorColor)
            }
        }
        payOfflineViewModel.loading.observe(viewLifecycleOwner) { loading ->
            loading?.apply {
                // true shows the spinner, false hides it with GONE, and null leaves it as it is.
                progressBar.visibility = if (this) View.VISIBLE else View.GONE
            }
        }
        payOfflineViewModel.message.observe(viewLifecycleOwner) { message ->
            message?.apply {
                // Every non-null message, including "", is passed to verifyCode.
                payOfflineViewModel.verifyCode(this)
            }
        }
        // Only true acts. It opens passcode entry with the PayOfflineRefresh destination and then
        // sets selectionRequired back to false.
        payOfflineViewModel.selectionRequired2.observe(viewLifecycleOwner) { confirm ->
            if (confirm == true) {
                val activity = requireActivity()
                val bundle = Bundle().apply {
                    putString("passcode.destination", "PayOfflineRefresh")
                }
                activity.showFragment(PasscodeEnterFragment(), bundle, NavigationMode.AddStack)
                payOfflineViewModel.selectionRequired.value = false
            }
        }
        payOfflineViewModel.addCardRequested2.observe(viewLifecycleOwner) { confirm ->
            if (confirm == true) {
                // The card-binding settings choose the path. If the settings are missing or the
                // provider list is empty, WebPaymentFragment opens with the device fingerprint.
                // Otherwise the add-credit-card bottom sheet is shown.
                val providers = walletViewModel.settings.value?.paymentMethodSetting?.extraCardBindProviders
                if (providers.isNullOrEmpty()) {
                    val activity = requireActivity()
                    val bundle = Bundle().apply {
                        putString("param3", walletViewModel.getDeviceFingerprint())
                    }
                    activity.showFragment(WebPaymentFragment(), bundle, NavigationMode.AddStack)
                } else {
                    val fragment = AddCreditCardBottomSheet()
                    fragment.showSafely(requireActivity().supportFragmentManager, "add.credit.card")
                }
                payOfflineViewModel.resetState()
            }
        }
        // Dispatches on the error's info. Codes not listed here are ignored.
        payOfflineViewModel.errorEvent2.observe(viewLifecycleOwner) { error ->
            error?.apply {
                when (this.info) {
                    ErrorCode.EmptyCreditCard -> {
                        val actionDialog = ActionDialogFragment().apply {
                            title = this@PayOfflineFragment.getString(R.string.dialog_no_credit_card_title)
                            description = this@PayOfflineFragment.getString(R.string.dialog_no_credit_card_desc)
                            positiveText = this@PayOfflineFragment.getString(R.string.pay_offline_add_credit_card)
                            // Positive sets addCardRequested to true. Negative switches the pay
                            // type to StoredValue.
                            positiveAction = {
                                payOfflineViewModel.addCardRequested.value = true
                            }
                            negativeText = this@PayOfflineFragment.getString(R.string.dialog_return)
                            negativeAction = {
                                payOfflineViewModel.selectPayType(PaymentMethodType.StoredValue)
                            }
                        }
                        actionDialog.showSafely(requireActivity().supportFragmentManager, "empty.credit.card")
                    }
                    ErrorCode.QRCodeError -> {
                        val activity = requireActivity()
                        activity.showErrorDialog(
                            getString(R.string.dialog_qr_code_error_title),
                            getString(R.string.dialog_qr_code_error_desc)
                        )
                    }
                    // The dialog's callback receives the activity as it. It opens passcode entry
                    // with PayOfflineRefresh and then resets the view model state.
                    ErrorCode.CodeExpired -> {
                        val activity = requireActivity()
                        activity.showErrorDialog(
                            getString(R.string.pay_offline_code_expired_title),
                            getString(R.string.pay_offline_code_expired_desc)
                        ){
                            val bundle = Bundle().apply {
                                putString("passcode.destination", "PayOfflineRefresh")
                            }
                            it.showFragment(PasscodeEnterFragment(), bundle, NavigationMode.AddStack)
                            payOfflineViewModel.resetState()
                        }
                    }
                    ErrorCode.SystemTempError -> {
                        val activity = requireActivity()
                        activity.showErrorDialog(
                            descriptionText = appendErrorCode(getString(R.string.error_dialog_system_description), walletErrorCode)
                        )
                    }
                    ErrorCode.SystemFatalError -> {
                        val activity = requireActivity()
                        activity.showErrorDialog(
                            descriptionText = appendErrorCode(getString(R.string.error_dialog_system_description), walletErrorCode),
                        ) {
                            // A fatal error finishes the activity with the SystemError result once
                            // the dialog is closed.
                            it.setResultAndFinish(ErrorMessageMapper.SystemError)
                        }
                    }
                    ErrorCode.MethodError -> {
                        val activity = requireActivity()
                        activity.showErrorDialog(
                            descriptionText = getString(R.string.dialog_desc_method_error))
                    }
                    else -> {

                    }
                }
            }
        }
        // A null value does nothing. Success and Web3DVerify have their own branches, and any
        // other PayResult shows the failure dialog.
        payOfflineViewModel.dialog2.observe(viewLifecycleOwner) { payment ->
            if (payment != null) {
                if (payment is PayResult.Success) {
                    val successDialog = PaySuccessDialogFragment()
                    successDialog.bindPayment(payment)
                    // Closing the success dialog with its primary action calls
                    // onCurrentPayTypeChanged. This branch does not reset the state.
                    successDialog.primaryAction = { payOfflineViewModel.onCurrentPayTypeChanged() }
                    successDialog.showSafely(requireActivity().supportFragmentManager, "pay.offline.success")

                } else if (payment is PayResult.Web3DVerify){
                    val activity = requireActivity()
                    val bundle = Bundle().apply {
                        putString("param3", payment.paymentUrl)
                        putString("param2", this@PayOfflineFragment.getString(R.string.pay_title))
                    }
                    activity.showFragment(PaymentWebFragment(), bundle, NavigationMode.AddStack)
                    // The 3D verification branch resets at once after opening the payment web
                    // page. The failure branch resets only inside onConfirm.
                    payOfflineViewModel.resetState()
                } else {
                    val failDialog = PayFailDialogFragment()
                    failDialog.onConfirm = {
                        val activity = requireActivity()
                        activity.showFragment(ManageFragment(), navigationMode = NavigationMode.AddStack)
                        payOfflineViewModel.resetState()
                    }
                    failDialog.showSafely(requireActivity().supportFragmentManager, "pay.offline.fail")
                }
            }
        }
        payOfflineViewModel.codeInput.observe(viewLifecycleOwner) { code ->
            code?.apply {
                val activity = requireActivity()
                val bundle = Bundle().apply {
                    putString("param1", code)
                }
                // The code is handed to OpenInstalmentFragment as param1, and the state is reset
                // after navigating.
                activity.showFragment(OpenInstalmentFragment(), bundle, NavigationMode.AddStack)
                payOfflineViewModel.resetState()
            }
        }
        // The value is used as the stored-value method uuid. It is nested under
        // passcode.destination.bundle so that passcode entry can pass it on to the StoredValue
        // destination.
        payOfflineViewModel.selectedCardName.observe(viewLifecycleOwner) { cardUuid ->
            cardUuid?.apply {
                val bundle = Bundle().apply {
                    putString("stored.value.stored.value.method.uuid", cardUuid)
                }
                val activity = requireActivity()
                val passcodeBundle = Bundle().apply {
                    putString("passcode.destination", "StoredValue")
                    putBundle("passcode.destination.bundle", bundle)
                }
                activity.showFragment(PasscodeEnterFragment(), passcodeBundle, NavigationMode.AddStack)
                payOfflineViewModel.resetState()
            }
        }
        // Links the pay view model to this fragment, using walletViewModel::updateToken as the
        // token callback.
        bindViewModelToFragment(payOfflineViewModel, walletViewModel::updateToken)
        // A result from adding a credit card switches to the credit card pay type. A stored value
        // result switches pay type only when success is true.
        setAddCreditCardResultListener {
            payOfflineViewModel.selectCreditCardType()
        }
        setStoredValueResultListener { success ->
            if (success) {
                payOfflineViewModel.selectStoredValueType()
            }
        }

    }

    /**
     * ECarrier first asks for confirmation in a two-button dialog, and the activity finishes only
     * if the user confirms. Every other category finishes at once with a Redirect result built for
     * the PayOffline page.
     */
    fun finishWithRedirect(redirect: CardCategory) {
        when (redirect) {
            CardCategory.ECarrier -> {
                val fragment = TwoButtonDialogFragment().apply {
                    descriptionText = this@PayOfflineFragment.getString(R.string.pay_offline_refresh_carrier_code)
                    setPositiveAction {
                        (this@PayOfflineFragment.requireActivity()).setResultAndFinish(
                            ErrorMessageMapper.Redirect,
                            redirect.toRedirectInfo(WalletPage.PayOffline)
                        )
                    }
                }
                fragment.show(requireActivity())
            }
            else -> {
                requireActivity().setResultAndFinish(
                    ErrorMessageMapper.Redirect,
                    redirect.toRedirectInfo(WalletPage.PayOffline)
                )
            }
        }
    }

    companion object

}
