package com.torlanix.base.config.data

/**
 * The shop's web view settings: whether a plain-http link of the app's own hosts (or one without a
 * scheme) is sent back into the app (WebViewUrlHelper.needsAppRedirect).
 */
data class WebViewConfig(
    val appRedirectEnabled: Boolean = false,
) {
    fun isAppRedirectEnabled(): Boolean = appRedirectEnabled
}
