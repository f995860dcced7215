package com.torlanix.helper

import java.util.regex.Pattern

/** The pattern of the links that LinkEnabledTextView makes tappable in its text. */
class HyperlinkPattern(regex: String) {
    val pattern: Pattern = Pattern.compile(regex)
}
