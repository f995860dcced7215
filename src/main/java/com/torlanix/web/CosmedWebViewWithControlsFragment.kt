package com.torlanix.web

/**
 * The web page ActivityNavUtils.cosmedWebViewNavigator opens: loads the URL given under
 * "com.torlanix.extra.url".
 */
class CosmedWebViewWithControlsFragment : WebViewWithControlsFragment()
