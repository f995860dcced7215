package com.torlanix.utils

import android.content.Intent

/**
 * The extras of an intent that asks the welcome page to open a given screen once the launch has
 * run: [EXTRA_REDIRECT] marks it, [EXTRA_REDIRECT_CLASS] names the screen's class.
 */
object RedirectIntentBuilder {
    const val EXTRA_REDIRECT = "com.torlanix.welcomepageactivity.redirect"
    const val EXTRA_REDIRECT_CLASS = "com.torlanix.welcomepageactivity.redirect.class"

    /**
     * The screen class the intent names; null when it names none or a class this app lacks.
     */
    @JvmStatic
    fun getRedirectClass(intent: Intent?): Class<*>? =
        intent?.getStringExtra(EXTRA_REDIRECT_CLASS)?.let { runCatching { Class.forName(it) }.getOrNull() }
}
