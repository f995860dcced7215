package com.torlanix.web

/**
 * A sale page's shop service introduction (ActivityNavUtils.shopServiceIntroNavigator): loads the
 * URL given under "com.torlanix.extra.url".
 */
class ShopServiceIntroFragment : WebViewWithControlsFragment()
