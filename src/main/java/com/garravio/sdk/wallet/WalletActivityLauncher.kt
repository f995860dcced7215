/*
 * Starts wallet screens through the Activity Result API and passes each result to a callback
 * supplied by the caller. Each secondary constructor takes an activity or a fragment, registers
 * the launcher with WalletContract.WalletResultContract and stores a context. The primary
 * constructor sets neither, so starting a flow on an instance built with it alone fails on an
 * uninitialized lateinit. Every public flow runs through startFlow, which stores the callback,
 * saves the locale to WalletPreferences and then launches a WalletStateBase input that names the
 * target page.
 */
package com.garravio.sdk.wallet

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.garravio.sdk.core.model.Locale
import com.garravio.sdk.core.pref.wallet.WalletPreferences
import com.garravio.sdk.wallet.log.Logger

class WalletActivityLauncher(private val locale: Locale) : Wallet {

    /**
     * Receives one input per flow: WalletInfo, PaymentUrlInput or WalletStoredValueInfo, each
     * built with the target WalletPage.
     */
    private lateinit var launcher: ActivityResultLauncher<WalletStateBase>
    /**
     * Used only to build WalletPreferences when a flow starts.
     */
    private lateinit var context: Context
    /**
     * Only the latest callback is kept, because each flow start overwrites it. A result delivered
     * while this is still null is dropped.
     */
    private var resultCallback: ((WalletResult) -> Unit)? = null

    // Activity constructor
    constructor(locale: Locale, activity: ComponentActivity) : this(locale) {
        // The activity itself is the context, so preferences are written through it.
        context = activity
        // Activity Result registration is only allowed before the activity reaches STARTED, so
        // this constructor has to run early, for example during onCreate.
        launcher = activity.registerForActivityResult(
            WalletContract.WalletResultContract()
        ) { result ->
            resultCallback?.invoke(result)
        }
    }

    // Fragment constructor
    constructor(locale: Locale, fragment: Fragment) : this(locale) {
        // requireContext throws if the fragment is not attached, so this constructor needs an
        // attached fragment.
        context = fragment.requireContext()
        launcher = fragment.registerForActivityResult(
            WalletContract.WalletResultContract()
        ) { result ->
            resultCallback?.invoke(result)
        }
    }

    /**
     * The callback is stored before action runs, so the result of the launch that follows is
     * routed to this call's onResult. The locale is saved before the wallet activity is launched.
     */
    private fun startFlow(onResult: (WalletResult) -> Unit, action: () -> Unit) {
        this.resultCallback = onResult
        WalletPreferences(context).setLocale(locale)
        action()
    }

    override fun payOffline(
        multipassToken: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                token = multipassToken,
                page = WalletPage.PayOffline,
                shouldVerify = shouldVerify,
                shouldWelcome = shouldWelcome
            )
        )
    }

    override fun checkWallet(
        multipassToken: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                token = multipassToken,
                page = WalletPage.Check,
                shouldVerify = shouldVerify,
                shouldWelcome = shouldWelcome
            )
        )
    }

    // Opens the page matching the URL; URLs that match no page are ignored
    override fun openWalletUrl(
        multipassToken: String,
        walletUrl: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        // When fromValue returns null, nothing is launched and onResult is never called. The
        // previous callback is still replaced and the locale is still saved.
        WalletPage.WalletLandingParser.fromValue(walletUrl)?.let { walletPage ->
            when (walletPage) {
                // Only the confirm-to-pay page takes the URL along, through PaymentUrlInput; every
                // other matched page gets a plain WalletInfo.
                WalletPage.ConfirmToPay -> launcher.launch(
                    PaymentUrlInput(
                        token = multipassToken,
                        page = walletPage,
                        shouldVerify = shouldVerify,
                        shouldWelcome = shouldWelcome,
                        url = walletUrl
                    )
                )

                else -> launcher.launch(
                    WalletInfo(
                        token = multipassToken,
                        page = walletPage,
                        shouldVerify = shouldVerify,
                        shouldWelcome = shouldWelcome
                    )
                )
            }
        }
    }

    override fun confirmToPay(
        multipassToken: String,
        url: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            PaymentUrlInput(
                token = multipassToken,
                page = WalletPage.ConfirmToPay,
                shouldVerify = shouldVerify,
                shouldWelcome = shouldWelcome,
                url = url
            )
        )
    }

    override fun manageWallet(
        multipassToken: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                token = multipassToken,
                page = WalletPage.Manage,
                shouldVerify = shouldVerify,
                shouldWelcome = shouldWelcome
            )
        )
    }

    /**
     * The logger goes into LogDispatcher's collection, not into this launcher, and startFlow is
     * not involved, so no locale is saved here.
     */
    override fun addLogger(logger: Logger) {
        LogDispatcher.loggers.add(logger)
    }

    override fun storedValue(
        multipassToken: String,
        id: String?,
        idType: StoredValueIdType,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        // id may be null and is passed through unchanged, together with idType, in
        // WalletStoredValueInfo.
        launcher.launch(
            WalletStoredValueInfo(
                token = multipassToken,
                page = WalletPage.StoredValue,
                shouldVerify = shouldVerify,
                shouldWelcome = shouldWelcome,
                storedValueId = id,
                idType = idType
            )
        )
    }

    override fun openSettings(
        multipassToken: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit
    ) = startFlow(onResult) {
        launcher.launch(
            WalletInfo(
                token = multipassToken,
                page = WalletPage.Settings,
                shouldVerify = shouldVerify,
                shouldWelcome = shouldWelcome
            )
        )
    }
}
