/*
 * Sets linkQuery from the intent's data URI only if UrlChecker accepts it, and otherwise leaves it
 * unchanged.
 */
package com.torlanix.welcomepage

import android.content.Intent

import com.torlanix.base.utils.UrlChecker

suspend fun WelcomePageViewModel.setLinkQueryFromIntent(intent: Intent?) {
    if (UrlChecker.isAppsLink(intent?.data?.toString())) {
        linkQuery = intent?.data?.toString()
    }
}
