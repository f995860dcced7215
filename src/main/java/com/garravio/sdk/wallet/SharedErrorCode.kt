package com.garravio.sdk.wallet

/**
 * The wallet API error codes that any call may answer and that end the wallet session: the access
 * token is not (or no longer) valid, or the user signed in on another device.
 */
enum class SharedErrorCode {
    TokenUnauthorized,
    TokenAbandoned,
    DuplicatedLoginDetected;

    companion object {
        /** The shared error named [code], or null when the error is one the call handles itself. */
        fun fromCode(code: String?): SharedErrorCode? = entries.firstOrNull { it.name == code }
    }
}
