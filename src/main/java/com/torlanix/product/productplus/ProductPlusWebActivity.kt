package com.torlanix.product.productplus

import android.util.Base64
import com.torlanix.web.nywebview.WebPageActivity

/**
 * A product's "product plus" content (ActivityNavUtils.startProductPlusWeb): shows the web view
 * content it is given under "com.torlanix.product.productplus.webviewContent" as a page.
 */
class ProductPlusWebActivity : WebPageActivity() {

    override fun pageUrl(): String =
        "data:text/html;charset=utf-8;base64," +
            Base64.encodeToString(intent.getStringExtra(EXTRA_WEBVIEW_CONTENT).orEmpty().toByteArray(), Base64.NO_WRAP)

    companion object {
        const val EXTRA_WEBVIEW_CONTENT = "com.torlanix.product.productplus.webviewContent"
    }
}
