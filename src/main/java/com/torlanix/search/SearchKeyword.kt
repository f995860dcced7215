package com.torlanix.search

/**
 * The keyword sent to the search APIs for what the user typed: the text without its leading and
 * trailing blanks.
 */
fun String.toSearchKeyword(): String = trim()
