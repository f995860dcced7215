/*
 * Shows the saved credit cards as an XML screen that contains a toolbar, a progress bar and a
 * Compose view for the card list. The activity-scoped WalletActivityViewModel supplies the token,
 * user bundle, theme and settings. The fragment-scoped WalletViewModel holds cards, providers,
 * loading state, actions, URLs and errors, and each of these is observed with the view lifecycle.
 * A delete first asks for confirmation, then stores the card uuid and opens the passcode screen.
 * The passcode comes back as a fragment result and is handed to verifyCode.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar

internal class CreditCardManageFragment : Fragment() {

    /**
     * This is shared with the other fragments of the same activity, and it must be ready before
     * managerViewModel is first created, because the factory reads from it.
     */
    private val viewModel: WalletActivityViewModel by activityViewModels()

    /**
     * The factory lambda runs only when the view model is first created, so the token and user
     * bundle are the values at that moment; a view recreated later reuses the retained instance.
     */
    private val managerViewModel: WalletViewModel by viewModels {
        WalletPageViewModelFactory(
            requireContext(),
            viewModel.getToken(),
            viewModel.getUserBundleOrEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_credit_card_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(R.id.credit_card_manage_toolbar)
        toolbar.applyStatusBarPadding()
        val composeView = view.findViewById<ComposeView>(R.id.credit_card_manage_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.credit_card_manage_progressbar)

        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        StatusPublisher.publishStatus(backgroundColor, true, viewModel.statusBarTheme)

        toolbar.setStartIcon(
            drawableId = R.drawable.icon_common_back,
            defaultColor = requireContext().getColor(R.color.black_900)
        ) {
            // Routing through the dispatcher makes the toolbar icon take the same path as the
            // system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val textColor = ContextCompat.getColor(requireContext(), R.color.black_900)
        toolbar.setTitle(getString(R.string.credit_card_manage_title))
        toolbar.setTitleColor(textColor)

        toolbar.setEndEntry(getString(R.string.credit_card_instalment_description), textColor) {
            // The toolbar entry passes no card, so the installment screen receives a null card id
            // with the explanation type.
            navigateToInstallment(null, InstalmentType.InstalmentExplanation)
        }

        // The composition is tied to the view's lifecycle rather than the fragment's, because the
        // fragment can outlive its view while it sits on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Cards have no initial value, so the screen receives null until the first emission;
            // providers and theme start from an empty list and a default theme.
            CreditCardManageScreen(
                cards = managerViewModel.cardItems.observeAsState().value,
                addCardEntries = managerViewModel.providerItems.observeAsState(initial = emptyList()).value,
                walletThemeColor = managerViewModel.walletColorData.observeAsState(initial = WalletThemeColor()).value,
                addCard = { managerViewModel.getCardEntry(it) },
                setDefaultCard = { managerViewModel.setDefault(it) },
                deleteCard = { deleteCard(it) },
                onInstallmentEntryClick = { navigateToInstallment(it) },
            )
        }

        viewModel.theme.observe(viewLifecycleOwner) {
            it?.let { managerViewModel.applyWalletColor(it.color) }
        }

        // The provider list is rebuilt on every settings emission that carries a payment method
        // setting; a null setting leaves the current list unchanged.
        viewModel.settings.observe(viewLifecycleOwner) { settings ->
            settings?.paymentMethodSetting?.let { setting ->
                managerViewModel.buildProviderList(
                    defaultAddCreditCardTitle = getString(R.string.add_default_credit_card),
                    extraProviders = setting.extraCardBindProviders,
                )
            }
        }

        managerViewModel.loadingData.observe(viewLifecycleOwner) {
            it?.let {
                // true shows the progress bar and false hides it; a null value changes nothing.
                progressBar.isGone = !it
            }
        }

        managerViewModel.actionData.observe(viewLifecycleOwner) {
            it?.let {
                // The when must be exhaustive, so a new action type needs its own message here.
                val message = when (it) {
                    CardActionType.Delete -> getString(R.string.credit_card_delete_success)
                    CardActionType.SetDefault -> getString(R.string.credit_card_set_default_success)
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        managerViewModel.urlData.observe(viewLifecycleOwner) {
            it?.let {
                requireActivity().showFragment(
                    fragment = WebPaymentFragment(),
                    bundle = bundleOf(
                        "param3" to it,
                    ),
                    navigationMode = NavigationMode.AddStack
                )
                // Clearing the value stops LiveData from redelivering the same URL to a new
                // observer when the view is recreated, which would open the page again.
                managerViewModel.urlData.value = null
            }
        }

        // These four lambdas are the possible actions of the error dialog button; onConfirm clears
        // the error so that it is not shown again.
        val onConfirm = { _: FragmentActivity -> managerViewModel.errorData.value = null }
        val onBackPressed = { activity: FragmentActivity ->
            activity.onBackPressedDispatcher.onBackPressed()
        }
        val onSystemError = { activity: FragmentActivity ->
            activity.setResultAndFinish(ErrorMessageMapper.SystemError)
        }
        // The error is cleared before reloading, so the same dialog is not redisplayed while the
        // cards load.
        val onReload = { activity: FragmentActivity ->
            managerViewModel.errorData.value = null
            managerViewModel.loadCreditCards()
        }

        managerViewModel.errorData.observe(viewLifecycleOwner) {
            it?.let {
                // For example, a SystemFatalError appends the wallet error code to the system
                // description, and its button finishes the activity with the SystemError result.
                val (error, action) = when (it.info) {
                    DialogErrorType.SetDefaultFail ->
                        getString(R.string.credit_card_set_default_fail) to onConfirm
                    DialogErrorType.MethodNotSupport ->
                        getString(R.string.dialog_desc_method_unsupported) to onConfirm
                    DialogErrorType.Reselect ->
                        getString(R.string.dialog_desc_reselect) to onReload
                    DialogErrorType.SystemTempError ->
                        appendErrorCode(getString(R.string.error_dialog_system_description), it.walletErrorCode) to onConfirm
                    DialogErrorType.SystemError ->
                        appendErrorCode(getString(R.string.error_dialog_system_description), it.walletErrorCode) to onBackPressed
                    DialogErrorType.SystemFatalError ->
                        appendErrorCode(getString(R.string.error_dialog_system_description), it.walletErrorCode) to onSystemError
                }

                requireActivity().showErrorDialog(
                    descriptionText = error,
                    onClick = action
                )
            }
        }

        // Receives the passcode screen's result; if the bundle has no string under the result key,
        // nothing happens.
        setResultListener("get.grant.request") { bundle ->
            bundle.getString("get.grant.result")?.let { managerViewModel.verifyCode(it) }
        }
        // After a card is added, the list is fetched again so that the new card appears.
        setAddCreditCardResultListener { managerViewModel.loadCreditCards() }

        bindViewModelToFragment(managerViewModel, viewModel::updateToken)
    }

    /**
     * Asks for confirmation with wording that depends on whether the card is the default one; only
     * the positive button continues the deletion.
     */
    private fun deleteCard(item: CreditCardManageItemData) {
        TwoButtonDialogFragment().apply {
            descriptionText = this@CreditCardManageFragment.getString(
                if (item.isDefault) R.string.delete_default_credit_card_confirm
                else R.string.delete_credit_card_confirm
            )
            negativeText = this@CreditCardManageFragment.getString(R.string.cancel)
            negativeAction = {}
            positiveText = this@CreditCardManageFragment.getString(R.string.delete_credit_card)
            // The uuid is stored in the view model before the passcode screen opens, because the
            // passcode comes back separately through the result listener set up in onViewCreated.
            positiveAction = {
                managerViewModel.pendingValue = item.uuid
                this@CreditCardManageFragment.requireActivity().showFragment(
                    fragment = PasscodeEnterFragment(),
                    bundle = bundleOf("passcode.destination" to "DeleteCreditCard"),
                    navigationMode = NavigationMode.AddStack
                )
            }
        }.show(requireActivity())
    }

    /**
     * Card entries from the Compose screen use the default OpenInstalment type, and the toolbar
     * entry overrides it.
     */
    private fun navigateToInstallment(
        itemData: CreditCardManageItemData?,
        instalmentType: InstalmentType = InstalmentType.OpenInstalment
    ) {
        requireActivity().showFragment(
            fragment = OpenInstalmentFragment(),
            bundle = bundleOf("param1" to itemData?.uuid).apply {
                // The enum goes in under its own key next to the nullable card uuid in "param1".
                putEnum("InstalmentType", instalmentType)
            },
            navigationMode = NavigationMode.AddStack
        )
    }

    // Listens on the activity's fragment manager and only forwards results for the given key.
    private fun setResultListener(requestKey: String, listener: (Bundle) -> Unit) {
        // Registering with viewLifecycleOwner removes the listener when the view is destroyed, and
        // registering again for the same key replaces the earlier listener.
        requireActivity().supportFragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner) { key, bundle ->
            if (key == requestKey) {
                listener(bundle)
            }
        }
    }

    companion object
}
