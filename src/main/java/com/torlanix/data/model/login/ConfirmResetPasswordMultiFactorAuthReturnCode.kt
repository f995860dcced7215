package com.torlanix.data.model.login

/**
 * API3191: the answers match, the reset goes on; API3192: they don't, the message says why.
 */
enum class ConfirmResetPasswordMultiFactorAuthReturnCode {
    API3191,
    API3192,
}
