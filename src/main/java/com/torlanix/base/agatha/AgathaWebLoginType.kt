package com.torlanix.base.agatha

/**
 * Order matters: from() returns the first match, and FormalType must come before GeneralType
 * because every formal url also matches the general pattern.
 */
enum class AgathaWebLoginType(
    private val pattern: Regex,
) {

    // Formal login page path, e.g. /{shop}/V2/Login/Index
    FormalType(Regex(".*/V2/Login/Index.*")),

    // Any login path, matched case-insensitively
    GeneralType(Regex(".*/Login.*", RegexOption.IGNORE_CASE)),

    ;

    companion object {

        /**
         * matches() needs the whole url to fit, which the leading and trailing ".*" allow; returns
         * null for a url that is not a login page.
         */
        fun from(url: String) = values().find { it.pattern.matches(url) }

    }

}
