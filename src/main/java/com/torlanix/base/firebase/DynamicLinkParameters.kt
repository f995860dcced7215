/*
 * Bundles the target URL with optional analytics and preview data for building a short link.
 */
package com.torlanix.base.firebase

data class DynamicLinkParameters(
    val targetUrl: String,
    val analyticsInfo: AnalyticsInfo? = null,
    val socialMetaTag: SocialMetaTag? = null
)
