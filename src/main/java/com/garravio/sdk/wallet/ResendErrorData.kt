/*
 * Pairs a VerifyOutcome with an isRestricted flag.
 */
package com.garravio.sdk.wallet

data class ResendErrorData(
    val errorDialogType: VerifyOutcome,
    val isRestricted: Boolean
)
