package com.torlanix.web

import android.os.Bundle

/**
 * A web page screen of the route atlas whose URL comes from its route arguments (the bundle the
 * route hands over as the fragment's arguments) or from the shop's settings: [pageUrl] gives it
 * before the page loads. Without one, the page falls back to the "com.torlanix.extra.url"
 * argument, as every WebViewWithControlsFragment.
 */
abstract class RouteUrlWebFragment : WebViewWithControlsFragment() {

    abstract fun pageUrl(args: Bundle): String?

    override fun onCreate(savedInstanceState: Bundle?) {
        if (url == null) {
            url = pageUrl(arguments ?: Bundle())
        }
        super.onCreate(savedInstanceState)
    }
}
