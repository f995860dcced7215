/*
 * Lists the wallet pages that can be exited to.
 */
package com.torlanix.wallet

enum class WalletExitPage {
    Manage,
    PayOffline;

    companion object {
        fun from(value: String?): WalletExitPage? {
            // Matching is case-sensitive, and null or any other string returns null instead of
            // throwing, as valueOf would.
            return when (value) {
                "Manage" -> Manage
                "PayOffline" -> PayOffline
                else -> null
            }
        }
    }
}
