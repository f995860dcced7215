/*
 * Builds one WalletLauncher per fragment when first asked: WalletLauncherImpl if wallets are
 * enabled, otherwise UnsupportedWalletLauncher.
 */
package com.torlanix.wallet

import androidx.fragment.app.Fragment

class WalletFragmentLauncherStore(val fragment: Fragment): WalletLauncherStore {
    @Volatile
    private var launcher: WalletLauncher? = null

    override fun getLauncher(): WalletLauncher {
        // The volatile field is read without a lock and then checked again under the lock, so
        // callers racing on the first call all get the same instance.
        return launcher ?: synchronized(this) {
            launcher ?: if (WalletLauncher.isEnabled()) {
                WalletLauncherImpl(fragment)
            } else {
                // requireContext throws if the fragment is not attached, so the first call must
                // happen while it is attached.
                UnsupportedWalletLauncher(fragment.requireContext())
            }.also {
                launcher = it
            }
        }
    }
}
