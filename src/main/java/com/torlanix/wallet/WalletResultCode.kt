/*
 * Lists wallet result codes; from matches names ignoring case, and null or unknown codes give
 * null.
 */
package com.torlanix.wallet

enum class WalletResultCode {
    Redirect,
    DuplicatedLogin,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess;

    companion object {
        fun from(code: String?): WalletResultCode? {
            return values().firstOrNull { it.name.equals(code, true) }
        }
    }
}
