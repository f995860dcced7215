package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/**
 * The dialog a failed passcode step shows (showPasscodeError) and what confirming it does: the
 * passcode errors let the user type again; an unexpected error or a wrong user status ends the
 * wallet.
 */
enum class PasscodeErrorType(val action: (FragmentActivity) -> Unit) {
    PasscodeInvalid({}),
    PasscodeIncorrect({}),
    PasscodeConfirmedIncorrect({}),
    UncaughtError({ it.setResultAndFinish(ErrorMessageMapper.SystemError) }),
    UserStatusIncorrect({ it.setResultAndFinish(ErrorMessageMapper.SystemError) });
}
