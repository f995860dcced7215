/*
 * Extension helpers for a wallet screen: they build error text, show an error dialog, return a
 * result to the caller and swap fragments. showVerifyError and showPasscodeError pick a title and
 * message for each outcome type, then hand them to showErrorDialog. That dialog's confirm callback
 * runs the type's own action on this activity.
 */
package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Returns null when validationResult is null or all three rules are allowed. Otherwise each
 * disallowed rule adds one line, joined by the separator plus a newline, with the suffix added
 * once at the end: two rules give "A<sep>\nB<suffix>".
 */
fun FragmentActivity.buildErrorMessage(validationResult: PasscodeValidateSettings?): String? {
    val errors = mutableListOf<String>()
    validationResult?.apply {
        if (!allowDuplicatedNumbers) {
            errors.add(getString(R.string.error_dialog_no_repeat_number))
        }
        if (!allowConsecutiveNumbers) {
            errors.add(getString(R.string.error_dialog_no_consecutive_number))
        }
        if (!allowSameWithCellPhone) {
            errors.add(getString(R.string.error_dialog_no_phone_number))
        }
    }
    return if (errors.isEmpty()) {
        null
    } else {
        errors.joinToString(getString(R.string.error_message_separator) + "\n", postfix = getString(R.string.error_message_suffix))
    }
}

/**
 * With a status code the result is "message (key)"; a null statusCode leaves the message as it is.
 */
fun appendErrorCode(message: String?, statusCode: StatusCode?): String {
    val statusCodeString = statusCode?.let {
        " (${it.getCodeKey()})"
    } ?: ""
    return "$message$statusCodeString"
}

fun FragmentActivity.showErrorDialog(
    titleText: String? = null,
    descriptionText: String? = null,
    buttonText: String? = null,
    onClick: (activity: FragmentActivity) -> Unit = {}
) {
    // The dialog is shown under the tag "wallet.error"; onConfirm receives the activity when the
    // button is pressed.
    ErrorDialogFragment().apply {
        this.titleText = titleText
        this.descriptionText = descriptionText
        this.buttonText = buttonText
        this.onConfirm = onClick
    }.showSafely(supportFragmentManager, "wallet.error")
}

fun FragmentActivity.showVerifyError(type: VerifyOutcome, statusCode: StatusCode?) {
    // Only Restricted supplies a title. Outcomes not listed get the generic system text with the
    // status code appended.
    val (title, message) = when (type) {
        VerifyOutcome.UserVerifyFail -> null to getString(R.string.dialog_duplicated_verify_fail)
        VerifyOutcome.TempRestricted -> null to getString(R.string.dialog_temp_restricted_desc)
        VerifyOutcome.Restricted -> getString(R.string.error_dialog_verify_restricted_title) to
            getString(R.string.error_dialog_verify_restricted_desc)
        VerifyOutcome.UserStatusIncorrect -> null to getString(R.string.user_status_incorrect_desc)
        else -> null to appendErrorCode(getString(R.string.error_dialog_system_description), statusCode)
    }
    showErrorDialog(title, message) {
        // Inside this lambda, this is the enclosing activity, not the lambda's parameter.
        type.action(this)
    }
}

fun FragmentActivity.showPasscodeError(
    type: PasscodeErrorType,
    validationResult: PasscodeValidateSettings?,
    statusCode: StatusCode?
) {
    val (title, message) = when (type) {
        PasscodeErrorType.PasscodeInvalid -> getString(R.string.error_dialog_passcode_invalid_title) to
            buildErrorMessage(validationResult)
        PasscodeErrorType.PasscodeIncorrect -> getString(R.string.error_dialog_passcode_incorrect) to
            getString(R.string.error_dialog_passcode_incorrect_desc)
        PasscodeErrorType.PasscodeConfirmedIncorrect -> null to getString(R.string.error_dialog_passcode_incorrect_description)
        PasscodeErrorType.UncaughtError -> null to
            appendErrorCode(getString(R.string.error_dialog_system_description), statusCode)
        PasscodeErrorType.UserStatusIncorrect -> null to getString(R.string.user_status_incorrect_desc)
    }
    showErrorDialog(
        title,
        message
    ) {
        type.action(this)
    }
}

fun FragmentActivity.setResultAndFinish(
    code: ErrorMessageMapper = ErrorMessageMapper.Success,
    url: String = "",
    errorMessage: String = ""
) {
    // The caller reads the mapper's enum name plus two strings that default to empty.
    val intent = Intent().apply {
        putExtra("walletResultCode", code.name)
        putExtra("walletRedirectUrl", url)
        putExtra("walletErrorMessage", errorMessage)
    }
    // RESULT_OK is set even for error codes, so the caller must check walletResultCode; the result
    // has to be set before finish().
    setResult(Activity.RESULT_OK, intent)
    finish()
}

fun FragmentActivity.showFragment(
    fragment: Fragment,
    bundle: Bundle = Bundle(),
    navigationMode: NavigationMode,
    backStackName: String? = null,
) {
    // The fragment goes into the content_fragment container, with navigationMode passed as its
    // tag.
    WalletPageNavigation(
        contentId = R.id.content_fragment,
        fragment = fragment,
        bundle = bundle,
        tag = navigationMode,
        popStackName = backStackName,
    ).navigate(this)
}
