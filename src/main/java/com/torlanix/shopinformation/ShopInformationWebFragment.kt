package com.torlanix.shopinformation

import android.os.Bundle
import android.view.View
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The shop information screen's "shop intro" tab: the shop's summary in the app's language (the
 * HTML under "com.torlanix.shopintroduction.shop.multi.lang.summary"); without one, the shop's
 * introduction page.
 */
class ShopInformationWebFragment : WebViewWithControlsFragment() {

    private val summary: String
        get() = arguments?.getString("com.torlanix.shopintroduction.shop.multi.lang.summary").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (url == null && summary.isBlank()) {
            url = TorlaNixWSConfig.getFormattedShopIntroduceUrl()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (summary.isNotBlank()) {
            webView?.loadDataWithBaseURL(TorlaNixWSConfig.getWebUrl(), summary, "text/html", "UTF-8", null)
        }
    }
}
