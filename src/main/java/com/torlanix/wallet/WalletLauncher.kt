/*
 * Defines how wallet pages are set up, started and redirected, together with the shared parameter
 * names and result extra keys.
 */
package com.torlanix.wallet

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.config.NyConfigV2
import com.garravio.sdk.wallet.WalletResult

interface WalletLauncher {
    companion object {
        const val WALLET_PARAM_ID = "id"
        const val WALLET_PARAM_ID_TYPE = "idType"
        const val WALLET_PARAM_URL = "url"
        const val WALLET_REDIRECT_SCHEME = "wallet-redirect"

        /**
         * Intent extra keys that WalletLauncherContracts reads back from login and welcome
         * results.
         */
        const val SHOULD_WELCOME = "SHOULD_WELCOME"
        const val SHOULD_VERIFY = "SHOULD_VERIFY"
        const val REDIRECT_URL = "REDIRECT_URL"

        @JvmStatic
        fun isEnabled(): Boolean {
            // Both launcher stores check this to choose between WalletLauncherImpl and
            // UnsupportedWalletLauncher.
            return NyConfigV2.isWalletEnabled()
        }
    }

    fun setup(lifecycleOwner: LifecycleOwner)

    /**
     * The default for shouldWelcome is read from NyConfigV2 again on each call, so a config change
     * applies to later starts; shouldVerify defaults to true.
     */
    fun start(walletPageType: WalletPageType, shouldVerify: Boolean = true, shouldWelcome: Boolean = NyConfigV2.isWalletWelcomeEnabled())

    fun setLoadingListener(onLoading: (Boolean)->Unit)

    fun setCustomOnResultListener(onResult: (WalletResult)->Unit)

    fun redirect(
        context: Context,
        redirectUrl: String,
    )
}
