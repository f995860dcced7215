/*
 * Lists wallet targets, each keyed by the string a LaunchWalletEvent target may carry.
 */
package com.torlanix.nineyiwebview.jsievent.trigger

enum class WalletTarget(val value: String) {
    StoredValue("StoredValue"),
    ;

    companion object {
        fun from(type: String?): WalletTarget? {
            // Exact, case-sensitive match: null, unknown or differently cased input returns null.
            return WalletTarget.entries.firstOrNull { it.value == type }
        }
    }
}
