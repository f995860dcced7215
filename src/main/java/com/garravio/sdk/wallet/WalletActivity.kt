package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.core.database.repo.PaymentUrlHistoryRepo

/**
 * The wallet's host activity. WalletContract starts it with the multipass token ("walletMultiPass"),
 * the landing page ("walletLanding"), the verify / welcome flags and, for some pages, the payment
 * URL or stored value id, which the pages read from this activity's intent. It loads the wallet
 * (WalletActivityViewModel), opens the first page for the user's status in R.id.content_fragment, and
 * hands its result back with setResultAndFinish.
 */
class WalletActivity : AppCompatActivity() {

    private val walletInfo: WalletInfo? by lazy { parseWalletIntent(intent) }

    /**
     * The pages share the activity's WalletActivityViewModel through the activity's default factory; the
     * forget-passcode flow's ForgetPasscodeViewModel, which takes no arguments, comes from the plain one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        val wallet = WalletViewModelFactory(walletInfo, buildWalletRepository(this), PaymentUrlHistoryRepo(this))
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (modelClass == ForgetPasscodeViewModel::class.java) ViewModelProvider.NewInstanceFactory().create(modelClass)
                else wallet.create(modelClass)
        }
    }

    private val viewModel: WalletActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)

        // Back leaves the wallet (with Success, the default result) once no page is stacked.
        onBackPressedDispatcher.addCallback(this) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                ExitOnEmptyStackAction(this@WalletActivity)
            }
        }

        viewModel.statusBarTheme.observe(this) { theme ->
            window.statusBarColor = theme.colorInt
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = theme.isLight
        }

        // The check page only reports whether the user is active.
        viewModel.userActiveState.observe(this) { code ->
            setResultAndFinish(code)
        }

        viewModel.combinedState.observe(this) { data ->
            // Only the first load opens a page; later reloads leave the user where they are.
            if (supportFragmentManager.findFragmentById(R.id.content_fragment) == null) {
                val (page, args) = firstPage(data.userStatus)
                showFragment(page, args, NavigationMode.Replace)
            }
        }

        // A session the wallet API has ended closes the wallet with its result code.
        viewModel.loadingEvents.observe(this) { error ->
            val message = when (error.info) {
                SharedErrorCode.TokenUnauthorized -> getString(R.string.error_dialog_system_description)
                SharedErrorCode.TokenAbandoned -> getString(R.string.error_token_abandoned)
                SharedErrorCode.DuplicatedLoginDetected -> getString(R.string.dialog_duplicated_detected_desc)
            }
            showErrorDialog(descriptionText = appendErrorCode(message, error.walletErrorCode)) {
                it.setResultAndFinish(ErrorMessageMapper.map(error.info.name))
            }
        }

        // The wallet could not be loaded: the user is told and the wallet closes.
        viewModel.errorState.observe(this) { error ->
            showErrorDialog(
                descriptionText = appendErrorCode(
                    getString(R.string.error_dialog_system_description),
                    error.walletErrorCode
                )
            ) {
                InitialFailAction(it)
            }
        }

        if (savedInstanceState == null && walletInfo != null) {
            viewModel.refreshAccount()
        }
    }

    /**
     * An active user goes to the landing page (through the passcode when it asks for one); a user
     * still to be activated goes to the welcome page or straight to activation; a restricted user
     * sees the restricted page.
     */
    private fun firstPage(status: UserStatus?): Pair<Fragment, Bundle> {
        val config = viewModel.config
        return when (status) {
            UserStatus.Active -> landingPage(config.page, config.shouldVerify)
            UserStatus.Restricted -> RestrictedFragment() to Bundle()
            UserStatus.VerificationRequired ->
                (if (config.shouldWelcome) WelcomeFragment() else ActivateWalletFragment()) to Bundle()
            else ->
                (if (config.shouldWelcome) WelcomeFragment() else PasscodeSettingFragment()) to Bundle()
        }
    }

    private fun landingPage(page: WalletPage, shouldVerify: Boolean): Pair<Fragment, Bundle> {
        val destination = when (page) {
            WalletPage.PayOffline -> PasscodeDestination.PayOffline
            WalletPage.StoredValue -> PasscodeDestination.StoredValue
            WalletPage.ConfirmToPay -> PasscodeDestination.ConfirmToPay
            else -> null
        }
        // The stored value page selects the card connected to the caller's id (WalletContract's extras).
        val pageArgs = Bundle()
        if (page == WalletPage.StoredValue) {
            pageArgs.putString("stored.value.stored.value.id", intent.getStringExtra("storedValueId"))
            pageArgs.putString("stored.value.stored.value.id.type", intent.getStringExtra("storedValueIdType"))
        }
        if (shouldVerify && destination != null) {
            return PasscodeEnterFragment() to Bundle().apply {
                putString("passcode.destination", destination.name)
                putBundle("passcode.destination.bundle", pageArgs)
            }
        }
        val fragment = when (page) {
            WalletPage.PayOffline -> PayOfflineFragment()
            WalletPage.StoredValue -> StoredValueFragment()
            WalletPage.ConfirmToPay -> ConfirmToPayFragment()
            WalletPage.Settings -> WalletSettingsFragment()
            else -> ManageFragment()
        }
        return fragment to pageArgs
    }
}
