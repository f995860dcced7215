/*
 * Connects the shopping cart's WebView to the wallet SDK. urlOverrider hands wallet urls to
 * WalletLauncher, and listenForResult decides where to go when the wallet page returns.
 * listenForResult must be called with the hosting activity before a result comes back, because it
 * installs the listener that routes by result code and then finishes that activity.
 */
package com.torlanix.module.shoppingcart.v2.payment.wallet

import android.app.Activity

import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.wallet.WalletLauncher
import com.torlanix.wallet.WalletPageType
import com.torlanix.wallet.WalletResultCode
import com.garravio.sdk.wallet.Wallet

class ShoppingCartWalletSdkLauncher(private val launcher: WalletLauncher) {

    /**
     * Each read builds a new overrider. It returns true only for urls that Wallet.isWalletUrl
     * accepts, and a null url is checked as an empty string.
     */
    val urlOverrider: UrlOverrider get() = UrlOverrider { request ->
        // handle wallet url then redirecting to wallet page
        val url = request?.url?.toString()
        if (Wallet.isWalletUrl(url ?: "")) {
            launcher.start(WalletPageType.OpenUrl(url))
            true
        } else {
            false
        }
    }

    fun listenForResult(activity: Activity) {
        launcher.setCustomOnResultListener { result ->
            when (val resultCode = WalletResultCode.from(result.resultCode)) {
                WalletResultCode.Redirect -> launcher.redirect(activity, result.redirectUrl)
                WalletResultCode.DuplicatedLogin -> {
                    val loginManager = ModuleProvider.getLoginManager()
                    loginManager.logout()
                    loginManager.navigateToLogin(activity)
                }
                else -> {
                    if (result.redirectUrl.isEmpty()) {
                        val entryArgs = MyTradesOrderArgs().toBundle()
                        webRoute(MyTradesOrderEntryObj.key, entryArgs).navigate(activity)
                    } else {
                        SchemeRouter.openPayReady(activity, result.redirectUrl)
                    }
                }
            }
            // Runs after every branch, so the activity closes whatever the result code is.
            activity.finish()
        }
    }

}
