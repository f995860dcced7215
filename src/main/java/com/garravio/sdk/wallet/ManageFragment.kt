/*
 * Shows the wallet management screen: a Compose ManageScreen hosted inside a classic layout with a
 * toolbar and progress bar. The activity-scoped WalletActivityViewModel supplies the token, user
 * bundle, theme and settings, and a fragment-scoped ManageViewModel built from them feeds card
 * lists, loading state and error results to the UI. Theme emissions recolor the toolbar, progress
 * bar, status bar and Compose content. Taps from Compose go through navigateTo and storedValue,
 * which either push another fragment onto the stack or finish the activity with a result. Cards
 * are reloaded on every resume.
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.view.SimpleToolBar

public class ManageFragment : Fragment() {

    /**
     * Shared with the hosting activity, so theme, token and settings changes made elsewhere reach
     * this screen.
     */
    private val manageViewModel: WalletActivityViewModel by activityViewModels()

    /**
     * The factory lambda runs only on first access, which happens in onViewCreated or onResume,
     * once requireContext and the activity model are available.
     */
    private val listViewModel: ManageViewModel by viewModels {
        WalletPageViewModelFactory(requireContext(), manageViewModel.getToken(), manageViewModel.getUserBundleOrEmpty())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_manage, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just the first, so the card lists are fetched again each time
        // this fragment returns to the foreground.
        listViewModel.loadCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<SimpleToolBar>(R.id.manage_toolbar)
        toolbar.applyStatusBarPadding()

        val composeView = view.findViewById<ComposeView>(R.id.manage_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.manage_progressbar)

        val parentStatus = manageViewModel

        // Publishes a dark status bar first; the theme observer below later replaces
        // statusBarTheme with the wallet's primary color.
        StatusPublisher.publishStatus(ContextCompat.getColor(requireContext(), R.color.black_800), false, parentStatus.statusBarTheme)

        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            requireActivity().setResultAndFinish(ErrorMessageMapper.Cancel)
        }

        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_100))

        // The composition is tied to the fragment's view lifecycle rather than the fragment's, so
        // a recreated view builds a fresh composition.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {

            // Until the LiveData emits, colors fall back to a default WalletThemeColor, credit
            // cards to an empty list, and stored value cards to null.
            ManageScreen(
                themeColor = listViewModel.colorsLiveData.observeAsState(WalletThemeColor()).value,
                storedValueCards = listViewModel.selectedInstalmentLiveData.observeAsState().value,
                onStoredValueIndexSelect = listViewModel::selectStoredValueCard,
                creditCardList = listViewModel.transactionsLiveData.observeAsState(emptyList()).value,
                onNavigateItemClick = this@ManageFragment::navigateTo,
                onStoredValueClicked = this@ManageFragment::storedValue
            )
        }

        // Observers bound to viewLifecycleOwner are removed with the view, so recreating the view
        // does not stack duplicate observers.
        parentStatus.theme.observe(viewLifecycleOwner, Observer {
            it?.let {
                listViewModel.applyWalletColor(it.color)

                toolbar.setTitle(String.format(requireContext().getString(R.string.wallet_manage_title), it.walletName))
                // Parses a color string such as "#RRGGBB"; the one value colors the status bar,
                // toolbar and progress spinner alike.
                val color = Color.parseColor(it.color.primaryColor)
                manageViewModel.statusBarTheme.setValue(WalletStatusBarTheme(color, false))

                toolbar.background = ColorDrawable(color)
                progressBar.indeterminateTintList = ColorStateList.valueOf(color)

                toolbar.setEndIconColor(Color.parseColor(it.color.minorColor))
            }
        })

        // Null emissions are skipped, leaving the previous visibility in place.
        listViewModel.isLoadingLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        })

        listViewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Only SystemFatalError is handled here; every other category is ignored by this
                // screen.
                when (it.info) {
                    ErrorCategory.SystemFatalError -> {
                        requireActivity().showErrorDialog(null, appendErrorCode(getString(
                            R.string.error_dialog_system_description),
                            it.walletErrorCode), null) {
                            // This `it` is the dialog callback's own parameter, not the observed
                            // result, and receives the SystemError finish.
                            it.setResultAndFinish(ErrorMessageMapper.SystemError)
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        // Passes updateToken so tokens refreshed by the list model flow back into the shared
        // activity model.
        bindViewModelToFragment(listViewModel, manageViewModel::updateToken)

        // Registered on each view creation, alongside the observers above.
        setAddCreditCardResultListener()
        setStoredValueResultListener()
    }

    private fun navigateTo(type: ManageAction) {

        when (type) {
            ManageAction.PayOffline -> {

                // Offline payment goes through passcode entry first; the destination string tells
                // the passcode screen where to continue afterwards.
                requireActivity().showFragment(PasscodeEnterFragment(), Bundle().apply {
                    putString("passcode.destination", "PayOffline")
                }, NavigationMode.AddStack)
            }
            ManageAction.TradesHistory -> {

                // Leaves the wallet and finishes with a Redirect result naming the target and
                // Manage as the page it came from.
                requireActivity().setResultAndFinish(ErrorMessageMapper.Redirect, CardCategory.TradesHistory.toRedirectInfo(WalletPage.Manage))
            }
            ManageAction.Settings -> {

                requireActivity().showFragment(WalletSettingsFragment(), Bundle(), NavigationMode.AddStack)
            }
            ManageAction.MemberCards -> {

                requireActivity().setResultAndFinish(ErrorMessageMapper.Redirect, CardCategory.MemberCards.toRedirectInfo(WalletPage.Manage))
            }
            ManageAction.CreditCardManage -> {

                requireActivity().showFragment(CreditCardManageFragment(), Bundle(), NavigationMode.AddStack)
            }
            ManageAction.AddCreditCard -> {

                // Settings may not have loaded yet; a null value and an empty provider list both
                // lead to the web form.
                val providers = manageViewModel.settings.value?.paymentMethodSetting?.extraCardBindProviders

                if (providers.isNullOrEmpty()) {
                    // No extra card bind providers: open the web card form directly
                    requireActivity().showFragment(WebPaymentFragment(), Bundle().apply {
                        putString("param3", manageViewModel.getDeviceFingerprint())
                    }, NavigationMode.AddStack)
                } else {
                    // Extra card bind providers present: let the user pick one in a bottom sheet
                    val bottomSheet = AddCreditCardBottomSheet()
                    bottomSheet.showSafely(requireActivity().supportFragmentManager, "add.card.bottom.sheet")
                }
            }
            else -> {
            }
        }
    }

    private fun storedValue(uuid: String?) {
        // A null uuid means there is no stored value card to open, so an error dialog is shown
        // instead of navigating.
        if (uuid == null) {
            requireActivity().showErrorDialog(null, getString(R.string.dialog_desc_no_stored_card))
            return
        }

        requireActivity().showFragment(PasscodeEnterFragment(), Bundle().apply {
            putString("passcode.destination", "StoredValue")
            // This nested bundle is carried through the passcode screen and handed to the stored
            // value destination after the passcode is entered.
            putBundle("passcode.destination.bundle",
                Bundle().apply {
                    putString("stored.value.stored.value.method.uuid", uuid)
                }
            )
        }, NavigationMode.AddStack)
    }
}
