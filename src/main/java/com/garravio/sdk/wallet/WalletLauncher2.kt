package com.garravio.sdk.wallet

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.garravio.sdk.core.model.Locale
import com.garravio.sdk.core.pref.wallet.WalletPreferences
import com.garravio.sdk.wallet.log.Logger

/**
 * The primary constructor sets neither launcher nor context; only the Activity and Fragment
 * constructors do, and any flow started after the primary alone fails on the uninitialized
 * lateinit.
 */
class WalletLauncher2(private val locale: Locale) : Wallet {

    private lateinit var launcher: ActivityResultLauncher<WalletStateBase>
    private lateinit var context: Context
    /**
     * Holds only the latest caller's callback: starting a second flow before the first returns
     * replaces it, so the first result goes to the newer callback.
     */
    private var resultCallback: ((WalletResult) -> Unit)? = null

    // Activity constructor
    constructor(locale: Locale, activity: ComponentActivity) : this(locale) {
        context = activity
        // Registration must run before the activity is started, so construct this object during
        // the host's setup rather than on demand.
        launcher = activity.registerForActivityResult(
            WalletContract.WalletResultContract()
        ) { result ->
            resultCallback?.invoke(result)
        }
    }

    // Fragment constructor
    constructor(locale: Locale, fragment: Fragment) : this(locale) {
        // requireContext throws if the fragment is not yet attached, so this constructor needs an
        // attached fragment.
        context = fragment.requireContext()
        launcher = fragment.registerForActivityResult(
            WalletContract.WalletResultContract()
        ) { result ->
            resultCallback?.invoke(result)
        }
    }

    /**
     * Stores the callback and saves the locale before launching, so the result handler and the
     * opened screen see the current values.
     */
    private fun startFlow(onResult: (WalletResult) -> Unit, action: () -> Unit) {
        this.resultCallback = onResult
        WalletPreferences(context).c(locale)
        action()
    }

    override fun payOffline(
        multipassToken: String,
        skipIntro: Boolean,
        forceRefresh: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                multipassToken = multipassToken,
                walletPage = WalletPage.PayOffline,
                skipIntro = skipIntro,
                forceRefresh = forceRefresh
            )
        )
    }

    override fun checkWallet(
        multipassToken: String,
        skipIntro: Boolean,
        forceRefresh: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                multipassToken = multipassToken,
                walletPage = WalletPage.Check,
                skipIntro = skipIntro,
                forceRefresh = forceRefresh
            )
        )
    }

    // Opens the page matching the URL; URLs that match no page are ignored
    override fun openWalletUrl(
        multipassToken: String,
        walletUrl: String,
        skipIntro: Boolean,
        forceRefresh: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        // If the URL maps to no page, nothing launches and onResult is never called, though it has
        // already replaced the previous callback.
        WalletPage.WalletLandingParser.fromValue(walletUrl)?.let { walletPage ->
            when (walletPage) {
                // ConfirmToPay is the only page that carries the original URL through to the
                // screen.
                WalletPage.ConfirmToPay -> launcher.launch(
                    PaymentUrlInput(
                        multipassToken = multipassToken,
                        walletPage = walletPage,
                        skipIntro = skipIntro,
                        forceRefresh = forceRefresh,
                        url = walletUrl
                    )
                )

                else -> launcher.launch(
                    WalletInfo(
                        multipassToken = multipassToken,
                        walletPage = walletPage,
                        skipIntro = skipIntro,
                        forceRefresh = forceRefresh
                    )
                )
            }
        }
    }

    override fun confirmToPay(
        multipassToken: String,
        url: String,
        skipIntro: Boolean,
        forceRefresh: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            PaymentUrlInput(
                multipassToken = multipassToken,
                walletPage = WalletPage.ConfirmToPay,
                skipIntro = skipIntro,
                forceRefresh = forceRefresh,
                url = url
            )
        )
    }

    override fun manageWallet(
        multipassToken: String,
        skipIntro: Boolean,
        forceRefresh: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                multipassToken = multipassToken,
                walletPage = WalletPage.Manage,
                skipIntro = skipIntro,
                forceRefresh = forceRefresh
            )
        )
    }

    override fun addLogger(logger: Logger) {
        // Loggers are added to a shared dispatcher list, so they outlive this launcher and adding
        // the same one twice registers it twice.
        LogDispatcher.loggers.add(logger)
    }

    override fun storedValue(
        multipassToken: String,
        storedValueId: String?,
        idType: StoredValueIdType,
        skipIntro: Boolean,
        forceRefresh: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            StoredValueInput(
                multipassToken = multipassToken,
                walletPage = WalletPage.StoredValue,
                skipIntro = skipIntro,
                forceRefresh = forceRefresh,
                storedValueId = storedValueId,
                idType = idType
            )
        )
    }

    override fun openSettings(
        multipassToken: String,
        skipIntro: Boolean,
        forceRefresh: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                multipassToken = multipassToken,
                walletPage = WalletPage.Settings,
                skipIntro = skipIntro,
                forceRefresh = forceRefresh
            )
        )
    }
}
