package com.torlanix.data.model.login

/**
 * API3182: the reset asks the fields in the answer; any other code (null here) goes straight on.
 */
enum class CheckResetPasswordMultiFactorAuthReturnCode {
    API3182,
}
