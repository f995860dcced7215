/*
 * Runs the confirm-to-pay step of the wallet. It reads the payment url from the hosting activity's
 * intent and submits its "code" query parameter to a screen-scoped view model. It then renders the
 * pending payment and payment methods in a Compose screen placed inside an inflated layout. User
 * actions in that screen go to ConfirmToPayViewModel, whose LiveData outputs are observed here and
 * turned into dialogs, fragment navigation or finishing the activity with a result code. The
 * activity-scoped WalletActivityViewModel supplies the token, user bundle, settings and theme, and
 * gets status bar theme and token updates back. Results from card binding, stored value, grant and
 * pay-request screens arrive through fragment result listeners registered at the end of
 * onViewCreated.
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar

internal class ConfirmToPayFragment : Fragment() {
    /**
     * Scoped to the hosting activity, so this instance is shared with sibling fragments and keeps
     * token, settings and theme across screen changes.
     */
    private val paymentViewModel: WalletActivityViewModel by activityViewModels()
    /**
     * The factory lambda runs on the first access of confirmViewModel, normally submitCode in
     * onCreate. It reads the token and user bundle from paymentViewModel at that moment, so later
     * token changes reach it only through the updateToken binding in onViewCreated.
     */
    private val confirmViewModel: ConfirmToPayViewModel by viewModels {
        WalletPageViewModelFactory(
            requireContext(),
            paymentViewModel.getToken(),
            paymentViewModel.getUserBundleOrEmpty(),
        )
    }
    /**
     * Stays null until onViewCreated stores the callback from interceptBackPress. The missing-code
     * dialog uses a safe call, so its click still works before that.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Read once from the activity intent and then cached. It is null when the extra is absent, and
     * every derived value below then becomes null too.
     */
    private val paymentUrl: String? by lazy {
        requireActivity().intent.extras?.getString("paymentUrl")
    }

    // Where the payment was started, taken from the "device" query parameter of the payment url.
    private val source: PaymentSource
        get() {
            // Recomputed on each access. A missing url or parameter passes null to fromDevice, and
            // that mapping alone decides the source.
            val deviceParam = paymentUrl
                ?.let(Uri::parse)
                ?.getQueryParameter("device")
            return PaymentSource.fromDevice(deviceParam)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payUrl = paymentUrl
        val paymentCode = payUrl?.let(Uri::parse)?.getQueryParameter("code")
        // Without a code the method shows the dialog and returns without calling submitCode, but
        // the view is still created and its observers registered.
        if (paymentCode == null) {
            // The status code is added to the generic system message so the user's report
            // identifies this exact setup failure.
            val errorMsg = appendErrorCode(
                message = getString(R.string.error_dialog_system_description),
                statusCode = StatusCode.PaymentSetupError.CodeNotFoundInPayUrl,
            )
            requireActivity().showErrorDialog(
                descriptionText = errorMsg,
                onClick = {
                    backPressedCallback?.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
            )
            return
        }

        // Starts work for this payment code; its outcomes come back only through the LiveData
        // observers set up in onViewCreated.
        confirmViewModel.submitCode(paymentCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_confirm_to_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.confirm_to_pay_toolbar)
        toolbar.applyStatusBarPadding()

        val composeView: ComposeView = view.findViewById(R.id.confirm_to_pay_compose)
        val progressbarLayer = view.findViewById<View>(R.id.confirm_to_pay_progressbar_layer)
        val progressbar = view.findViewById<ProgressBar>(R.id.confirm_to_pay_progressbar)


        // black_800 is the status bar colour until the theme observer below stores the theme's
        // primary colour in statusBarTheme.
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.black_800)
        StatusPublisher.publishStatus(
            backgroundColor,
            false,
            paymentViewModel.statusBarTheme,
        )

        toolbar.setEndIcon(
            R.drawable.icon_common_close,
            requireContext().getColor(R.color.black_100),
        ) {
            // The close icon goes through the back dispatcher, so the intercepting callback treats
            // it exactly like a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val title = getString(R.string.confirm_to_pay_title)
        toolbar.setTitle(title)
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_100))

        // Initial tint only; the theme observer replaces it with the theme's primary colour.
        progressbar.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black_800))

        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed even if the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        composeView.setContent {
            // The initial values give the first composition a default theme and a disabled confirm
            // state. pendingPayment and methods start as null until the view model posts them.
            val walletColor by confirmViewModel.walletColor.observeAsState(initial = WalletThemeColor())
            val pendingPayment by confirmViewModel.getPendingPayment().observeAsState()
            val methods by confirmViewModel.methods.observeAsState()
            val canPay by confirmViewModel.canPay.observeAsState(initial = false)

            // The comparison with true turns a posted null into false, so the screen only sees a
            // definite Boolean.
            ConfirmToPayScreen(
                themeColor = walletColor,
                paymentRecord = pendingPayment,
                paymentMethods = methods,
                isValid = canPay == true,
                onSelectMethod = confirmViewModel::selectMethod,
                onSelectInstalment = confirmViewModel::applyTransactionInfo,
                onAddCreditCard = ::addCard,
                onStoredValue = ::storedValue,
                onConfirmClick = confirmViewModel::checkExpired,
            )
        }

        // Null results are ignored. The source picks the path: App finishes the activity through
        // handlePayStatus, while every other source shows an outcome dialog. For example, a url
        // whose device parameter maps to MobileWeb reaches showPayOutcome with isMobileWeb true,
        // so the redirect url may open afterwards.
        confirmViewModel.navigation.observe(viewLifecycleOwner) { payResult ->
            payResult ?: return@observe

            when (val paymentSource = source) {
                PaymentSource.App -> handlePayStatus(payResult)
                else -> showPayOutcome(
                    isMobileWeb = paymentSource == PaymentSource.MobileWeb,
                    result = payResult,
                )
            }
        }

        // A null loading value hides the overlay, the same as false.
        confirmViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            progressbarLayer.isVisible = isLoading == true
        }

        // Cases whose dialog click calls setResultAndFinish end the payment flow. MethodNotFound,
        // SystemError and the two instalment cases only show a dialog and leave the user on this
        // screen. Any other ResultType is ignored.
        confirmViewModel.resultState.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when (result.info) {
                ResultType.PendingStatusSuccess -> {
                    requireActivity().showErrorDialog(
                        descriptionText = getString(R.string.pending_status_success_desc),
                        buttonText = getString(R.string.dialog_close),
                        onClick = {
                            it.setResultAndFinish(
                                ErrorMessageMapper.PayResultError,
                            )
                        },
                    )
                }

                ResultType.PendingStatusFail -> {
                    // Inside apply, this is the dialog, so the qualified this@ConfirmToPayFragment
                    // is needed to reach the fragment's activity.
                    val payFailDialog = PayFailDialogFragment().apply {
                        onConfirm = {
                            (this@ConfirmToPayFragment.requireActivity()).setResultAndFinish(
                                code = ErrorMessageMapper.PayResultError,
                            )
                        }
                    }
                    // Uses the same "pay.fail" tag as the failure dialog in showPayOutcome.
                    payFailDialog.showSafely(
                        requireActivity().supportFragmentManager,
                        "pay.fail",
                    )
                }

                ResultType.PendingStatusTimeout -> {
                    requireActivity().showErrorDialog(
                        descriptionText = getString(R.string.pending_status_timeout_desc),
                        buttonText = getString(R.string.dialog_close),
                        onClick = {
                            it.setResultAndFinish(
                                ErrorMessageMapper.PayResultError,
                            )
                        },
                    )
                }

                // Unlike PendingStatusTimeout, which finishes with PayResultError, this case
                // reports PayResultTimeout.
                ResultType.Timeout -> {
                    requireActivity().showErrorDialog(
                        titleText = getString(R.string.pay_timeout_dialog_title),
                        descriptionText = getString(R.string.pay_timeout_dialog_desc),
                        onClick = {
                            it.setResultAndFinish(
                                code = ErrorMessageMapper.PayResultTimeout,
                            )
                        },
                    )
                }

                ResultType.MethodNotFound -> {
                    (this@ConfirmToPayFragment.requireActivity()).showErrorDialog(
                        descriptionText = getString(R.string.dialog_desc_method_not_found),
                    )
                }

                // A non-fatal system error shows the wallet error code but keeps the user on the
                // screen; SystemFatalError below finishes with SystemError instead.
                ResultType.SystemError -> {
                    requireActivity().showErrorDialog(
                        descriptionText = appendErrorCode(
                            getString(R.string.error_dialog_system_description),
                            result.walletErrorCode,
                        ),
                    )
                }

                ResultType.SystemFatalError -> {
                    requireActivity().showErrorDialog(
                        descriptionText = appendErrorCode(
                            getString(R.string.error_dialog_system_description),
                            result.walletErrorCode,
                        ),
                        onClick = {
                            it.setResultAndFinish(
                                ErrorMessageMapper.SystemError,
                            )
                        },
                    )
                }

                ResultType.TransactionExist -> {
                    requireActivity().showErrorDialog(
                        descriptionText = getString(R.string.dialog_desc_transaction_exist),
                        onClick = {
                            it.setResultAndFinish(
                                ErrorMessageMapper.PayResultError,
                            )
                        },
                    )
                }

                ResultType.InvalidNumberOfInstallments -> {
                    requireActivity().showErrorDialog(
                        descriptionText = getString(R.string.dialog_desc_invalid_instalment),
                    )
                }

                ResultType.NumberOfInstallmentsNotSupport -> {
                    requireActivity().showErrorDialog(
                        descriptionText = getString(R.string.dialog_desc_incorrect_instalment),
                    )
                }

                // The click reruns checkExpired, the same action as the confirm button, so the
                // user retries the grant step directly.
                ResultType.GrantIncorrect -> {
                    requireActivity().showErrorDialog(
                        descriptionText = getString(R.string.dialog_desc_grant_incorrect),
                        onClick = {
                            confirmViewModel.checkExpired()
                        },
                    )
                }

                else -> {}
            }
        }

        // Opens PaymentWebFragment on the back stack, passing the message under "param3" and this
        // screen's title under "param2". clearDialogs runs right after the page is pushed.
        confirmViewModel.message.observe(viewLifecycleOwner) { msg ->
            msg ?: return@observe
            requireActivity().showFragment(
                PaymentWebFragment(),
                bundleOf(
                    "param3" to msg,
                    "param2" to getString(R.string.confirm_to_pay_title),
                ),
                navigationMode = NavigationMode.AddStack,
            )
            confirmViewModel.clearDialogs()
        }

        // Only an explicit true opens the passcode screen, with "ConfirmToPay" as its destination;
        // null or false does nothing.
        confirmViewModel.dismissed.observe(viewLifecycleOwner) { dismissed ->
            if (dismissed == true) {
                requireActivity().showFragment(
                    PasscodeEnterFragment(),
                    bundleOf("passcode.destination" to "ConfirmToPay"),
                    navigationMode = NavigationMode.AddStack,
                )
                confirmViewModel.clearDialogs()
            }
        }

        // Each theme emission feeds the wallet colour to the view model and repaints the status
        // bar theme, the toolbar, the progress tint and the close icon. toColorInt parses the
        // colour strings and throws IllegalArgumentException on an unparseable value.
        paymentViewModel.theme.observe(viewLifecycleOwner) { theme ->
            theme ?: return@observe

            confirmViewModel.applyWalletColor(theme.color)
            val primary = theme.color.primaryColor.toColorInt()
            paymentViewModel.statusBarTheme.value =
                WalletStatusBarTheme(primary, false)
            toolbar.background = ColorDrawable(primary)

            progressbar.indeterminateTintList = ColorStateList.valueOf(primary)
            toolbar.setEndIconColor(theme.color.minorColor.toColorInt())
        }

        bindViewModelToFragment(confirmViewModel, paymentViewModel::updateToken)
        // Stored so the missing-code error dialog can disable it before dispatching back.
        backPressedCallback = interceptBackPress()
        // Must run after the view exists, because the listeners are bound to viewLifecycleOwner.
        registerResultListeners()
    }

    /**
     * Calling this before onViewCreated throws, since viewLifecycleOwner is unavailable until the
     * view is created. The last two listeners sit on the activity's fragment manager, so only
     * results set there under "get.grant.request" and "pay.request" reach this fragment, and only
     * while its view is alive.
     */
    fun registerResultListeners() {
        setAddCreditCardResultListener {
            confirmViewModel.requestTransaction()
        }

        // Only a true result requests a new transaction; false leaves the screen unchanged.
        setStoredValueResultListener { result ->
            if (result) {
                confirmViewModel.requestTransaction()
            }
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner,
        ) { requestKey, bundle ->
            onGrantResult(requestKey, bundle)
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request",
            viewLifecycleOwner,
        ) { requestKey, bundle ->
            onPayRequestResult(requestKey, bundle)
        }
    }

    /**
     * The checks run in order, so an interrupt wins over an error. For example, a bundle with both
     * "pay.interrupt" true and a "pay.err" string finishes with Cancel. A bundle with neither
     * retries the payment.
     */
    private fun onPayRequestResult(requestKey: String, data: Bundle) {
        val interrupted = data.getBoolean("pay.interrupt", false)
        val hasError = data.getString("pay.err") != null
        when {
            interrupted -> {
                requireActivity().setResultAndFinish(
                    code = ErrorMessageMapper.Cancel,
                )
            }

            hasError -> {
                requireActivity().showErrorDialog(
                    descriptionText = appendErrorCode(
                        message = getString(R.string.error_dialog_system_description),
                        statusCode = StatusCode.OnlineStoredValueStatus.PayRequestResultError,
                    ),
                    onClick = {
                        it.setResultAndFinish(
                            code = ErrorMessageMapper.SystemError,
                        )
                    },
                )
            }

            else -> {
                confirmViewModel.retryPayment()
            }
        }
    }

    /**
     * When settings are not loaded yet, or list no extra card-bind providers, the web card-binding
     * page opens with the device fingerprint under "param3". Otherwise a bottom sheet lets the
     * user choose among the providers.
     */
    private fun addCard() {
        val paymentSetting = paymentViewModel.settings.value
        val cardBindProviders =
            paymentSetting?.paymentMethodSetting
                ?.extraCardBindProviders
        if (cardBindProviders.isNullOrEmpty()) {
            requireActivity().showFragment(
                WebPaymentFragment(),
                bundleOf(
                    "param3" to
                            paymentViewModel.getDeviceFingerprint(),
                ),
                navigationMode = NavigationMode.AddStack,
            )
        } else {
            AddCreditCardBottomSheet().showSafely(
                requireActivity().supportFragmentManager,
                tag = "add.credit.card",
            )
        }
    }

    private fun onGrantResult(
        requestKey: String,
        data: Bundle,
    ) {
        // A bundle without "get.grant.result" is ignored, so no grant code is submitted.
        data.getString("get.grant.result")?.let { result ->
            confirmViewModel.submitGrantCode(result)
        }
    }

    /**
     * The passcode screen gets "StoredValue" as its destination, and the method uuid is nested
     * inside "passcode.destination.bundle" for the screen that follows it.
     */
    private fun storedValue(methodUuid: String) {
        val bundle = Bundle()
        bundle.putString("stored.value.stored.value.method.uuid", methodUuid)
        val passcodeBundle = Bundle()
        passcodeBundle.putString("passcode.destination", "StoredValue")
        passcodeBundle.putBundle("passcode.destination.bundle", bundle)

        requireActivity().showFragment(
            PasscodeEnterFragment(),
            passcodeBundle,
            navigationMode = NavigationMode.AddStack,
        )
    }

    /**
     * Maps each result to the activity's finishing code and passes a null redirectUrl as an empty
     * string. Error and Unknown share PayResultError. Web3DVerify does nothing, so the activity
     * stays open. On success the toast is shown before finishing, using the still-attached
     * context.
     */
    fun handlePayStatus(status: PayResult) {
        when (status) {
            is PayResult.Success -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.pay_success),
                    Toast.LENGTH_SHORT,
                ).show()

                requireActivity().setResultAndFinish(
                    code = ErrorMessageMapper.PayResultSuccess,
                    url = status.redirectUrl.orEmpty(),
                )
            }

            is PayResult.Fail -> {
                requireActivity().setResultAndFinish(
                    code = ErrorMessageMapper.PayResultFail,
                    url = status.redirectUrl.orEmpty(),
                )
            }

            is PayResult.Error,
            is PayResult.Unknown,
                -> {
                requireActivity().setResultAndFinish(
                    code = ErrorMessageMapper.PayResultError,
                    url = status.redirectUrl.orEmpty(),
                )
            }

            is PayResult.Timeout -> {
                requireActivity().setResultAndFinish(
                    code = ErrorMessageMapper.PayResultTimeout,
                    url = status.redirectUrl.orEmpty(),
                )
            }

            is PayResult.Web3DVerify -> {}
        }
    }



    /**
     * FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. startActivity throws
     * ActivityNotFoundException when no app handles the url.
     */
    fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = url.toUri()
        }.also(requireActivity()::startActivity)
    }

    fun showPayOutcome(
        isMobileWeb: Boolean,
        result: PayResult,
    ) {
        // Shared by the success and failure dialogs. It replaces the stack with ManageFragment
        // and, for mobile web only, opens a non-blank redirect url externally.
        val goToList = {
            requireActivity().showFragment(
                ManageFragment(),
                navigationMode = NavigationMode.PopStackAndAdd,
            )
            if (isMobileWeb
                && !result.redirectUrl.isNullOrBlank()
            ) {
                result.redirectUrl?.let { openUrl(it) }
            }
        }
        when (result) {
            is PayResult.Success -> {
                PaySuccessDialogFragment()
                    .also { dialog ->
                        dialog.bindPayment(result)
                        dialog.primaryAction = goToList
                        dialog.showSafely(
                            requireActivity().supportFragmentManager,
                            "pay.success",
                        )
                    }
            }

            is PayResult.Web3DVerify -> {}

            else -> {
                // Fail, Error, Unknown and Timeout all reach this branch and get the same failure
                // dialog, whose confirm runs goToList.
                val errorDialog = PayFailDialogFragment().apply {
                    onConfirm = goToList
                }
                errorDialog.showSafely(
                    requireActivity().supportFragmentManager,
                    "pay.fail",
                )
            }
        }
    }

    companion object
}
