package com.torlanix.welcomepage

import android.content.Intent

import com.torlanix.welcomepage.utils.DynamicLinkParser

/**
 * Overwrites linkPath unconditionally, including with whatever parse returns for a null intent.
 */
suspend fun WelcomePageViewModel.setLinkPathFromDynamicLink(dynamicLinkParser: DynamicLinkParser, intent: Intent?) {
    var link = dynamicLinkParser.parse(intent)
    linkPath = link
}
