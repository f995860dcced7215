package com.torlanix.wallet

/**
 * Gives the screen's WalletLauncher, built once per host (activity or fragment).
 */
interface WalletLauncherStore {
    fun getLauncher(): WalletLauncher
}
