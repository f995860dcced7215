/*
 * Bundles the outcome passed to Wallet onResult callbacks as three non-null strings.
 */
package com.garravio.sdk.wallet

data class WalletResult(val resultCode: String, val redirectUrl: String, val errorMessage: String)
