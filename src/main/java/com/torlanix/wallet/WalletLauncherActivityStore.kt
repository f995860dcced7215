/*
 * Builds one WalletLauncher per activity when first asked, and follows the activity's lifecycle:
 * the launcher is created by onCreate and given the owner through setup at each onStart.
 */
package com.torlanix.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class WalletLauncherActivityStore(private val activity: ComponentActivity): DefaultLifecycleObserver, WalletLauncherStore {
    @Volatile
    private var launcher: WalletLauncher? = null

    init {
        // A lifecycle observer that is added late still receives the events it missed, so onCreate
        // and onStart run even if the store is built after the activity has started.
        activity.lifecycle.addObserver(this)
    }

    override fun getLauncher(): WalletLauncher {
        return launcher ?: synchronized(this) {
            launcher ?: if (WalletLauncher.isEnabled()) {
                WalletLauncherImpl(activity)
            } else {
                UnsupportedWalletLauncher(activity)
            }.also {
                launcher = it
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        launcher = getLauncher()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // This runs on every onStart, so setup can be called again after each stop and restart.
        launcher?.setup(owner)
    }
}
