package com.torlanix.wallet

/**
 * Told which wallet page a tapped bar icon asks for; the main shell hands it to the wallet
 * launcher.
 */
fun interface OnWalletPageClickListener {
    fun onWalletPageClick(walletPageType: WalletPageType)
}
