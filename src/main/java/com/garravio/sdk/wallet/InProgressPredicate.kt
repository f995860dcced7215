package com.garravio.sdk.wallet

/**
 * True only while a request is pending; null counts as not in progress.
 */
object InProgressPredicate : (WalletState?) -> Boolean {
  override fun invoke(state: WalletState?): Boolean = state == WalletState.Checking || state == WalletState.Setting
}
