package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/**
 * The dialog a failed verification shows (showVerifyError) and what confirming it does: a failed
 * duplicated-login check or a restricted user ends the wallet; a temporary restriction only
 * informs.
 */
enum class VerifyOutcome(val action: (FragmentActivity) -> Unit) {
    SystemError({ it.setResultAndFinish(ErrorMessageMapper.SystemError) }),
    UserVerifyFail({ it.setResultAndFinish(ErrorMessageMapper.DuplicatedLogin) }),
    TempRestricted({}),
    Restricted({ it.setResultAndFinish(ErrorMessageMapper.IllegalUser) }),
    UserStatusIncorrect({ it.setResultAndFinish(ErrorMessageMapper.SystemError) });

    object ErrorStateMapper {
        /** The dialog of a verification error code; codes without their own dialog are SystemError. */
        fun map(code: VerifyErrorCode?): VerifyOutcome = when (code) {
            VerifyErrorCode.UserVerifyFail -> UserVerifyFail
            VerifyErrorCode.VerifiedCodeTempRestricted -> TempRestricted
            VerifyErrorCode.VerifiedCodeRestricted -> Restricted
            VerifyErrorCode.UserStatusIncorrect -> UserStatusIncorrect
            else -> SystemError
        }

        /**
         * The dialog of a failed code check; null when the error belongs to the typed code and
         * shows under the field instead ([VerifyCodeError]).
         */
        fun payDialogType(code: VerifyErrorCode?): VerifyOutcome? =
            if (VerifyCodeError.from(code) != null) null else map(code)
    }
}
