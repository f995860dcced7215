package com.torlanix.web

/**
 * The web page ActivityNavUtils.familyWebViewNavigator opens: loads the URL given under
 * "com.torlanix.extra.url".
 */
class FamilyWebViewWithControlsFragment : WebViewWithControlsFragment()
