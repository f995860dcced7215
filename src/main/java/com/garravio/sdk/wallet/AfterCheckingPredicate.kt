package com.garravio.sdk.wallet

/**
 * Relies on the declaration order of WalletState, since enum comparison uses ordinal.
 */
object AfterCheckingPredicate : (WalletState) -> Boolean {
  override fun invoke(state: WalletState): Boolean = state > WalletState.Checking
}
