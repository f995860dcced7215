/*
 * Lets intent routing send wallet URLs to a WalletLauncher: canHandle accepts an intent whose data
 * string passes Wallet.isWalletUrl.
 */
package com.torlanix.wallet

import android.content.Intent
import com.torlanix.IntentUrlHandler
import com.garravio.sdk.wallet.Wallet

class WalletIntentUrlHandler(private val launcher: WalletLauncher): IntentUrlHandler {
    override fun canHandle(intent: Intent?): Boolean {
        val url = intent?.dataString
        return url != null && Wallet.isWalletUrl(url)
    }

    /**
     * The returned lambda does nothing until it is called; it then starts an OpenUrl page with the
     * data string and returns true.
     */
    override fun handle(intent: Intent?): (() -> Boolean) = {
        launcher.start(WalletPageType.OpenUrl(intent?.dataString))
        true
    }

    override fun getPriority(): Int {
        return 0
    }
}
