package com.torlanix.base.config.data

/**
 * The shop's web view settings: whether a plain-http link of the app's own hosts (or one without a
 * scheme) is sent back into the app (WebViewUrlHelper.needsAppRedirect), and whether a link off the
 * shop's own domains opens in the external browser (WebFlowHelper).
 */
data class WebViewConfig(
    val appRedirectEnabled: Boolean = false,
    val externalBrowserEnabled: Boolean = false,
) {
    fun isAppRedirectEnabled(): Boolean = appRedirectEnabled

    fun isExternalBrowserEnabled(): Boolean = externalBrowserEnabled
}
