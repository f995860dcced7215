package com.garravio.sdk.wallet

/**
 * Reads the error code of a failed wallet API call into an [ErrorType].
 */
object ErrorCodeParser {
    /** The type the code names, surrounding blanks ignored; [ErrorType.Unknown] when none. */
    fun parse(code: String?): ErrorType = ErrorType.of(code?.trim())

    /** The same reading for the error text of the wallet's load calls, which carries the code. */
    fun parseWalletError(message: String?): ErrorType = parse(message)
}
