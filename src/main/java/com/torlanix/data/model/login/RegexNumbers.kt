package com.torlanix.data.model.login

/**
 * The allowed password length (GetPasswordRegexSetting's MinNumber and MaxNumber), as the login and
 * reset-password screens check a new password against it.
 */
data class RegexNumbers(
    val minNumber: Int,
    val maxNumber: Int,
)
