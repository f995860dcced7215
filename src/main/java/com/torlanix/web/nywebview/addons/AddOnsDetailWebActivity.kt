package com.torlanix.web.nywebview.addons

import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.web.nywebview.WebPageActivity

/**
 * An add-on product's detail page (its route declares no arguments): loads the URL given under
 * "com.torlanix.extra.url".
 */
class AddOnsDetailWebActivity : WebPageActivity() {

    override fun pageUrl(): String? = intent.getStringExtra(WebViewWithControlsFragment.EXTRA_URL)
}
