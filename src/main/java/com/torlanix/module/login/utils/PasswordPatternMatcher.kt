package com.torlanix.module.login.utils

import com.torlanix.base.utils.StringUtils
import com.torlanix.data.model.login.RegexNumbers

/**
 * The shop's password rule for a new password (registration, reset): its length within the
 * shop's GetPasswordRegexSetting bounds.
 */
object PasswordPatternMatcher {
    @JvmStatic
    fun isPasswordValid(password: String, regexNumbers: RegexNumbers): Boolean =
        StringUtils.isPasswordLengthInRange(password, regexNumbers.minNumber, regexNumbers.maxNumber)
}
