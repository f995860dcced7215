package com.garravio.sdk.wallet

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.garravio.sdk.core.model.Locale
import com.garravio.sdk.wallet.log.Logger

/**
 *  Interface use to launch wallet activity, start a redemption process
 */
interface Wallet {
    /**
     *   Launch the wallet on its offline payment (payment code) page.
     *
     *   @param multipassToken multipass token
     *   @param shouldVerify   redemption behaviour, controls if Wallet screen shows "Verify" button
     *   @param shouldWelcome  redemption behaviour, controls if activation process start from reloading welcome balance
     *   @param onResult       handles the callback with result from wallet screen.
     *   This callback made when Wallet screen goes out of focus, either back button tap or handling redirection result.
     */
    fun payOffline(
        multipassToken: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit = {},
    )

    /**
     *   Launch the wallet on its check page, which finds where the user stands
     *   (activation, passcode) for the same multipass token.
     * @param onResult callback to fetch launch result
     */
    fun checkWallet(multipassToken: String, shouldVerify: Boolean, shouldWelcome: Boolean,
                        onResult: (WalletResult) -> Unit = {})

    /**
     *   Open a Wallet page with given URL
     *   @param walletUrl wallet url to open
     */
    fun openWalletUrl(multipassToken: String, walletUrl: String, shouldVerify: Boolean, shouldWelcome: Boolean, onResult: (WalletResult) -> Unit = {})

    /**
     *   Launch the wallet's confirm-to-pay page for the payment [url]
     */
    fun confirmToPay(multipassToken: String, url: String, shouldVerify: Boolean, shouldWelcome: Boolean, onResult: (WalletResult) -> Unit = {})

    /**
     *   Launch the wallet's manage page.
     *
     *   @param multipassToken multipass token
     *   @param shouldVerify   redemption behaviour, controls if Wallet screen shows "Verify" button
     *   @param shouldWelcome  redemption behaviour, controls if activation process start from reloading welcome balance
     *   @param onResult          handles the callback with result from wallet screen.
     *   This callback made when Wallet screen goes out of focus, either back button tap or handling redirection result.
     */
    fun manageWallet(
        multipassToken: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit = {},
    )

    /**
     * Both newInstance overloads build a WalletActivityLauncher with the given locale. isWalletUrl
     * returns true only when WalletPage.WalletLandingParser.parse returns non-null, so any string
     * the parser rejects counts as not a wallet URL. WALLET_REDIRECT_SCHEME is a compile-time
     * constant, so callers can use it in annotations and when branches.
     */
    companion object {
        /** The redirect scheme used by the Wallet landing page */
        const val WALLET_REDIRECT_SCHEME = "wallet-sdk-redirect"

        /**
         * Instantiates wallet to launch wallet in.
         * @param activity used to launch the wallet activity in, and obtain context and lifecycle
         * @param locale used to select language formatting for wallet page.
         */
        @JvmStatic
        fun newInstance(activity: ComponentActivity, locale: Locale)
                : Wallet = WalletActivityLauncher(locale, activity)

        // Same as the activity overload, but the fragment is the host. Both pass the locale and
        // host as given, with no checks.
        @JvmStatic
        fun newInstance(fragment: Fragment, locale: Locale)
                : Wallet = WalletActivityLauncher(locale, fragment)

        /**
         * Verify if given url is wallet url, returns true if url is wallet url
         * @param url string of a web page
         */
        @JvmStatic
        fun isWalletUrl(url: String): Boolean =
            WalletPage.WalletLandingParser.parse(url) != null
    }

    /**
     *   Launch a wallet with a stored value id
     *   @param onResult handles the callback with result from wallet screen.
     *   @param idType determined what would be retrieved from [id].
     *   @param id stored value id.
     */
    fun storedValue(multipassToken: String, id: String?, idType: StoredValueIdType, shouldVerify: Boolean, shouldWelcome: Boolean, onResult: (WalletResult) -> Unit = {})

    /**
     *   Add a [Logger] used by wallet
     */
    fun addLogger(logger: Logger)

    /**
     *   Launch the wallet's settings page
     *
     *   @param multipassToken multipass token
     *   @param shouldVerify   redemption behaviour, controls if Wallet screen shows "Verify" button
     *   @param shouldWelcome  redemption behaviour, controls if activation process start from reloading welcome balance
     *   @param onResult          handles the callback with result from wallet screen.
     *   This callback made when Wallet screen goes out of focus, either back button tap or handling redirection result.
     */
    fun openSettings(
        multipassToken: String,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
        onResult: (WalletResult) -> Unit = {},
    )

}
