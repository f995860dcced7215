package com.torlanix.wallet

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R
import com.garravio.sdk.wallet.WalletResult

/**
 * The launcher used when the wallet is not enabled for the shop: starting a page only tells the
 * user the wallet is unavailable.
 */
class UnsupportedWalletLauncher(private val context: Context) : WalletLauncher {

    override fun setup(lifecycleOwner: LifecycleOwner) {
    }

    override fun start(walletPageType: WalletPageType, shouldVerify: Boolean, shouldWelcome: Boolean) {
        Toast.makeText(context, R.string.wallet_current_unavailable, Toast.LENGTH_SHORT).show()
    }

    override fun setLoadingListener(onLoading: (Boolean) -> Unit) {
    }

    override fun setCustomOnResultListener(onResult: (WalletResult) -> Unit) {
    }

    override fun redirect(context: Context, redirectUrl: String) {
    }
}
