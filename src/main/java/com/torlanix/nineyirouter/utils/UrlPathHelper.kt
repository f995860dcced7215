/*
 * Holds a pattern for an opening parenthesis and the one character after it, plus a helper that
 * reads a named group.
 */
@file:JvmName("UrlPathHelper")

package com.torlanix.nineyirouter.utils

import java.util.regex.Matcher

@JvmField
val openParenPattern: Regex = "(?:\\()(.)".toRegex()

/**
 * If the full match fails or the group name is unknown, group throws, and the result is null.
 */
fun Matcher.matchGroup(argName: String): String? {
    try {
        matches()
        return group(argName)
    } catch (e: Exception) {
        e.printStackTrace()
        if (e is OldMatcherFindGroupException) {
            throw e
        }
    }
    return null
}
