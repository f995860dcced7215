/*
 * Drives a stored-value screen. It loads a grant, stored-value id, id type and method uuid from
 * the fragment arguments into a fragment-scoped StoredValueViewModel, and renders its state
 * through a Compose StoredValueScreen set inside a classic layout with a toolbar and progress bar.
 * An activity-scoped WalletActivityViewModel supplies the token, user bundle, theme and settings,
 * and receives the shared progress value and the status-bar theme. Navigation and dialogs are
 * driven by observing LiveData events on grantViewModel, usually followed by consumeEvent.
 * Passcode and payment outcomes return through activity-level result listeners, and the final
 * outcome is published under "stored.value.request".
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.data.paytype.PaymentMethodType
import com.garravio.sdk.wallet.view.SimpleToolBar

internal class StoredValueFragment: Fragment() {

    /**
     * Activity-scoped, so other fragments of the same activity share this instance.
     * grantViewModel's factory reads from it, so it must exist before grantViewModel is first
     * accessed.
     */
    private val storedValueViewModel: WalletActivityViewModel by activityViewModels()

    /**
     * Scoped to this fragment through ownerProducer. The lazy factory runs only on first access,
     * which happens in onCreate, so getToken and getUserBundleOrEmpty are read once at that point.
     */
    private val grantViewModel: StoredValueViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            WalletPageViewModelFactory(
                requireContext(),
                storedValueViewModel.getToken(),
                storedValueViewModel.getUserBundleOrEmpty()
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments skip both the grant update and the load. A missing grant string skips
        // only updateGrant. The three id strings are passed on even when they are null.
        arguments?.let { args ->
            args.getString("stored.value.grant")?.let {
                grantViewModel.updateGrant(it)
            }
            grantViewModel.loadStoredValue(
                args.getString("stored.value.stored.value.id"),
                args.getString("stored.value.stored.value.id.type"),
                args.getString("stored.value.stored.value.method.uuid")
            )
        }
        // A missing bundle or key counts as false. The same flag later chooses between a toast
        // plus back navigation and a success dialog.
        val isOnlinePage = arguments?.getBoolean("stored.value.is.online.page") ?: false
        grantViewModel.setOnlinePage(isOnlinePage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain stored_value_toolbar, stored_value_compose and
        // stored_value_progressbar, because onViewCreated looks them up by id.
        return inflater.inflate(R.layout.fragment_stored_value, container, false)
    }

    override fun onStart() {
        super.onStart()
        // 1f shows the shared progress indicator, -1f hides it
        if (grantViewModel.loadingFlag.value == true) {
            storedValueViewModel.progress.value = 1f
        } else {
            storedValueViewModel.progress.value = -1f
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the activity-wide indicator, so a stopped screen cannot leave it showing over
        // whatever is displayed next.
        storedValueViewModel.progress.value = -1f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: SimpleToolBar = view.findViewById(R.id.stored_value_toolbar)
        toolbar.applyStatusBarPadding()
        val composeView: ComposeView = view.findViewById(R.id.stored_value_compose)
        val progressBar: ProgressBar = view.findViewById(R.id.stored_value_progressbar)

        // A default status-bar theme applies until the theme LiveData delivers colours.
        // bindObservers then overwrites it with the parsed primary colour.
        val initialBorderColor = ContextCompat.getColor(requireContext(), R.color.black_800)
        storedValueViewModel.statusBarTheme.value = WalletStatusBarTheme(initialBorderColor, false)
        val titleColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        toolbar.setStartIcon(R.drawable.icon_common_back, titleColor) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(titleColor)
        toolbar.setTitle(getString(R.string.stored_value_action))

        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view detaches from its window.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // WalletThemeColor() is used until themeColor emits. storedValueState has no initial
            // value, so StoredValueScreen first receives null.
            val themeColor by grantViewModel.themeColor.observeAsState(WalletThemeColor())
            val storedValueState by grantViewModel.storedValueState.observeAsState()
            StoredValueScreen(
                themeColor = themeColor,
                state = storedValueState
            )
        }

        bindObservers(toolbar, progressBar)

        // Because the listener sits on the activity's manager and is bound to viewLifecycleOwner,
        // results arrive only while this view is at least STARTED. The listener is removed when
        // the view is destroyed, and a result set while the view is stopped is delivered on
        // return.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner
        ) { _, result ->
            result.getString("get.grant.result")?.let {
                grantViewModel.onGrantResult(it)
            }
        }
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request",
            viewLifecycleOwner
        ) { _, result -> onPayRequest(result) }
    }

    private fun bindObservers(toolbar: SimpleToolBar, progressBar: ProgressBar) {
        // Null events are skipped. primaryColor and minorColor must be strings that
        // Color.parseColor accepts, such as "#RRGGBB", or parseColor throws. The primary colour
        // goes to the status bar, toolbar background and progress tint; the minor colour goes to
        // the toolbar icon, title and end entry.
        storedValueViewModel.theme.observe(viewLifecycleOwner) { event ->
            event?.let { info ->
                grantViewModel.applyThemeColor(info.color)
                val primaryColor = Color.parseColor(info.color.primaryColor)
                storedValueViewModel.statusBarTheme.value = WalletStatusBarTheme(primaryColor, false)
                toolbar.setBackgroundColor(primaryColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
                val minorColor = Color.parseColor(info.color.minorColor)
                toolbar.setStartIconColor(minorColor)
                toolbar.setTitleColor(minorColor)
                toolbar.setEndEntryColor(minorColor)
            }
        }
        // Null settings are ignored, so previously applied stored-value settings stay in place.
        storedValueViewModel.settings.observe(viewLifecycleOwner) { settings ->
            settings?.let { grantViewModel.applyStoredValuesSetting(it.storedValuesSetting) }
        }

        grantViewModel.progressVisible.observe(viewLifecycleOwner) { visible ->
            visible?.let { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        }

        // Only true opens passcode entry, with destination "StoredValueRefresh" on the back stack.
        // False and null leave the event unconsumed.
        grantViewModel.grantRequired.observe(viewLifecycleOwner) { shouldAdd ->
            if (shouldAdd == true) {
                requireActivity().showFragment(
                    PasscodeEnterFragment(),
                    Bundle().apply {
                        putString("passcode.destination", "StoredValueRefresh")
                    },
                    NavigationMode.AddStack
                )
                grantViewModel.consumeEvent()
            }
        }
        grantViewModel.paymentUrl.observe(viewLifecycleOwner) { url ->
            if (url != null) {
                requireActivity().showFragment(
                    PaymentWebFragment(),
                    Bundle().apply {
                        // param3 carries the payment URL, and param2 reuses stored_value_action as
                        // the page title.
                        putString("param3", url)
                        putString("param2", getString(R.string.stored_value_action))
                    },
                    NavigationMode.AddStack
                )
                grantViewModel.consumeEvent()
            }
        }
        grantViewModel.addCardRequested.observe(viewLifecycleOwner) { shouldPay ->
            if (shouldPay == true) {
                // A non-empty extraCardBindProviders list selects the bottom sheet. Null settings,
                // a null payment setting, a null list or an empty list all fall through to
                // WebPaymentFragment, with the device fingerprint passed in param3.
                val bindProviders = storedValueViewModel.settings.value?.paymentMethodSetting?.extraCardBindProviders
                if (!bindProviders.isNullOrEmpty()) {
                    AddCreditCardBottomSheet().showSafely(requireActivity().supportFragmentManager, "add.credit.card")
                } else {
                    requireActivity().showFragment(
                        WebPaymentFragment(),
                        Bundle().apply {
                            putString(
                                "param3",
                                storedValueViewModel.getDeviceFingerprint()
                            )
                        },
                        NavigationMode.AddStack
                    )
                }
                grantViewModel.consumeEvent()
            }
        }
        grantViewModel.cardSwitchEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                val sheet = CardSwitchBottomSheetFragment()
                // The index from the sheet's confirm callback goes to selectCreditCard for
                // CreditCard and to selectStoredValue for StoredValue.
                when (event.type) {
                    PaymentMethodType.CreditCard -> sheet.setup(
                        title = getString(R.string.stored_value_select_credit_card),
                        list = event.list,
                        currentIndex = event.currentIndex,
                        onConfirm = { index -> grantViewModel.selectCreditCard(index) }
                    )
                    PaymentMethodType.StoredValue -> sheet.setup(
                        title = getString(R.string.stored_value_select_card),
                        list = event.list,
                        currentIndex = event.currentIndex,
                        onConfirm = { index -> grantViewModel.selectStoredValue(index) }
                    )
                    else -> Unit
                }
                sheet.showSafely(requireActivity().supportFragmentManager, "card.switch")
                grantViewModel.consumeEvent()
            }
        }
        grantViewModel.storedValueResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Success publishes stored.value.is.success=true before leaving the screen. Empty
                // opens the restart/return dialog. Any other state is ignored here.
                if (result is WalletState.Success) {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "stored.value.request",
                        Bundle().apply {
                            putBoolean("stored.value.is.success", true)
                        }
                    )
                    // On the online page a toast is shown and the screen pops at once. Otherwise a
                    // success dialog built from the result pops the screen only when confirmed.
                    if (arguments?.getBoolean("stored.value.is.online.page") == true) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.stored_value_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        val dialog = StoredValueSuccessDialog()
                        dialog.applyResult(result)
                        dialog.onConfirm = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                        dialog.showSafely(requireActivity().supportFragmentManager, "wallet.success")
                    }
                } else if (result is WalletState.Empty) {
                    showErrorDialog(getString(R.string.error_dialog_system_description))
                }
            }
        }
        grantViewModel.dialogEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                when (event.info) {
                    // The passcode screen opens, and the event is consumed, only from the dialog
                    // callback, which uses the host it is given rather than requireActivity.
                    ErrorCode.CodeExpired -> {
                        requireActivity().showErrorDialog(
                            getString(R.string.pay_offline_code_expired_title),
                            getString(R.string.pay_offline_code_expired_desc)
                        ) { host ->
                            host.showFragment(
                                PasscodeEnterFragment(),
                                Bundle().apply {
                                    putString("passcode.destination", "StoredValueRefresh")
                                },
                                NavigationMode.AddStack
                            )
                            grantViewModel.consumeEvent()
                        }
                    }
                    // The event is consumed as soon as the dialog is shown. Its callback later
                    // finishes the host with SystemError.
                    ErrorCode.QRCodeError -> {
                        requireActivity().showErrorDialog(
                            getString(R.string.dialog_qr_code_error_title),
                            getString(R.string.dialog_qr_code_error_desc)
                        ) { host -> host.setResultAndFinish(ErrorMessageMapper.SystemError) }
                        grantViewModel.consumeEvent()
                    }
                    ErrorCode.TransactionVerifyError -> {
                        // Uses this fragment's own restart/return dialog, whose restart action
                        // consumes the event.
                        showErrorDialog(getString(R.string.dialog_transaction_verfiy_error_desc))
                    }
                    ErrorCode.FeatureError -> {
                        requireActivity().showErrorDialog(
                            descriptionText = getString(R.string.dialog_desc_feature_error)
                        )
                        grantViewModel.consumeEvent()
                    }
                    ErrorCode.MethodError -> {
                        requireActivity().showErrorDialog(
                            descriptionText = getString(R.string.dialog_desc_method_error)
                        )
                        grantViewModel.consumeEvent()
                    }
                    // appendErrorCode combines the generic system description with
                    // event.walletErrorCode.
                    ErrorCode.SystemTempError -> {
                        requireActivity().showErrorDialog(
                            descriptionText = appendErrorCode(
                                getString(R.string.error_dialog_system_description),
                                event.walletErrorCode
                            )
                        )
                        grantViewModel.consumeEvent()
                    }
                    // The callback finishes the host with SystemError, and consumeEvent is not
                    // called in this branch.
                    ErrorCode.SystemFatalError -> {
                        requireActivity().showErrorDialog(
                            descriptionText = appendErrorCode(
                                getString(R.string.error_dialog_system_description),
                                event.walletErrorCode
                            )
                        ) { host ->
                            host.setResultAndFinish(ErrorMessageMapper.SystemError)
                        }
                    }
                    else -> Unit
                }
            }
        }
        // Repeats the onStart mapping for every later change, so the shared indicator follows
        // loadingFlag while the view is observed. Null is ignored.
        grantViewModel.loadingFlag.observe(viewLifecycleOwner) { loading ->
            loading?.let {
                if (it) {
                    storedValueViewModel.progress.value = 1f
                } else {
                    storedValueViewModel.progress.value = -1f
                }
            }
        }

        // Gives bindViewModelToFragment this fragment's model together with the activity model's
        // updateToken as the callback.
        bindViewModelToFragment(grantViewModel, storedValueViewModel::updateToken)

        // When the add-card flow reports a result, credit card becomes the selected pay type.
        setAddCreditCardResultListener {
            grantViewModel.selectPayType(PaymentMethodType.CreditCard)
        }
    }

    private fun onPayRequest(bundle: Bundle) {
        // An interrupt flag or any "pay.err" string routes to onPayResult, with error true only
        // when "pay.err" is present. For example, {pay.interrupt=true} gives error=false,
        // {pay.err="x"} gives error=true, and an empty bundle counts as success.
        if (bundle.getBoolean("pay.interrupt", false) ||
            bundle.getString("pay.err") != null
        ) {
            grantViewModel.onPayResult(
                error = bundle.getString("pay.err") != null
            )
        } else {
            grantViewModel.onPaySuccess()
        }
    }

    private fun showErrorDialog(summary: String) {
        // Inside apply, this refers to the dialog, so the fragment is captured here for getString,
        // requireActivity and the actions.
        val fragment = this
        TwoButtonDialogFragment().apply {
            descriptionText = summary
            positiveText = fragment.getString(R.string.stored_value_restart)
            // Restart consumes the pending event first, then calls restart.
            positiveAction = {
                grantViewModel.consumeEvent()
                grantViewModel.restart()
            }
            negativeText = fragment.getString(R.string.dialog_return)
            // Return publishes stored.value.is.success=false under the same key the success path
            // uses, then pops the screen.
            negativeAction = {
                fragment.requireActivity().supportFragmentManager.setFragmentResult(
                    "stored.value.request",
                    Bundle().apply {
                        putBoolean("stored.value.is.success", false)
                    }
                )
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }.showSafely(requireActivity().supportFragmentManager, "wallet.error")
    }

    companion object {
    }
}
