package com.garravio.sdk.wallet

/**
 * The error codes of the wallet API's passcode check (users/{uuid}/grant), matched by name.
 */
enum class PasscodeErrorCode {
    /** The passcode does not match; the error data tells the attempts made and the retry limit. */
    PasscodeIncorrect,
    /** Too many wrong passcodes: the wallet is restricted until the passcode is reset. */
    PasscodeRestricted,
    UserStatusIncorrect;

    companion object {
        fun fromCode(code: String?): PasscodeErrorCode? = entries.firstOrNull { it.name == code }
    }
}

/**
 * What a failed passcode entry shows (PasscodeEnterFragment): a wrong passcode only the attempts
 * left, a restricted wallet the restricted page, a wrong user status or anything else a dialog.
 */
enum class PasscodeError {
    PasscodeIncorrect,
    PasscodeRestricted,
    UserStatusIncorrect,
    SystemError;

    companion object {
        fun fromErrorCode(code: PasscodeErrorCode?): PasscodeError = when (code) {
            PasscodeErrorCode.PasscodeIncorrect -> PasscodeIncorrect
            PasscodeErrorCode.PasscodeRestricted -> PasscodeRestricted
            PasscodeErrorCode.UserStatusIncorrect -> UserStatusIncorrect
            null -> SystemError
        }
    }
}
