package com.garravio.sdk.wallet

import android.net.Uri

/**
 * The page the wallet activity opens on ([landing] is its name in the launch intent's
 * "walletLanding" extra and in wallet URLs, "wallet-sdk-redirect://<landing>").
 */
enum class WalletPage(val landing: String) {
    Manage("Manage"),
    PayOffline("PayOffline"),
    ConfirmToPay("ConfirmToPay"),
    StoredValue("StoredValue"),
    Check("Check"),
    Settings("Settings");

    object WalletLandingParser {
        private const val REDIRECT_SCHEME = "wallet-sdk-redirect"

        /** The page named [value] (case ignored), or null for a missing or unknown one. */
        fun fromValue(value: String?): WalletPage? = entries.firstOrNull { it.landing.equals(value, ignoreCase = true) }

        /**
         * The page of a landing name or of a wallet URL (scheme "wallet-sdk-redirect", the same as
         * Wallet.WALLET_REDIRECT_SCHEME, with the page as its host); null for anything else.
         */
        fun parse(value: String?): WalletPage? {
            fromValue(value)?.let { return it }
            val uri = value?.let { Uri.parse(it) } ?: return null
            if (!REDIRECT_SCHEME.equals(uri.scheme, ignoreCase = true)) return null
            return fromValue(uri.host)
        }
    }
}
