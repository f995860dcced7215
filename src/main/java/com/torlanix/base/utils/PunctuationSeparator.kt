package com.torlanix.base.utils

import android.content.Context

/**
 * The separator between the items of a run-in list in the app's language: the ideographic comma
 * for Chinese and Japanese, a comma and a space otherwise.
 */
fun getPunctuationSeparator(context: Context): String =
    when (context.resources.configuration.locales[0].language) {
        "zh", "ja" -> "、"
        else -> ", "
    }
