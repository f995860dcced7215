package com.garravio.sdk.wallet

/**
 * Where the passcode page goes once the passcode is entered (its "passcode.destination" argument,
 * by name).
 */
enum class PasscodeDestination {
    PayOffline,
    PayOfflineRefresh,
    StoredValue,
    StoredValueRefresh,
    ConfirmToPay,
    ModifyPasscode,
    DeleteCreditCard,
    BioMetrics;

    companion object {
        /** The destination named [name], or null for a missing or unknown one. */
        fun fromName(name: String?): PasscodeDestination? = entries.firstOrNull { it.name == name }
    }
}
