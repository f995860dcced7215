/*
 * Hosts a web page inside a frame and tracks whether the page finished loading without error. The
 * init block wraps a YScrollingBlockWebView in NyWebView and registers the error listener before
 * installing the controller, then sets up the controller. loadUrl clears the failure flag, so
 * isLoaded reflects only the latest load. destroy releases the controller.
 */
package com.torlanix.cms.views.livebuy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.debug.SesameDoor
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.ui.NyWebView
import com.torlanix.web.nywebview.urloverrider.GeneralRoutingUrlOverrider

class CmsLiveBuyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val webController = NyWebController()
    private val webView: NyWebView
    /**
     * Set by the error listener and cleared by loadUrl.
     */
    private var loadFailed = false

    init {
        webView = NyWebView(
            context = context,
            webView = YScrollingBlockWebView(context)
        ).also {
            webController.addWebErrorListener { _, _ -> loadFailed = true }
            it.installController(webController)
            addView(it)
        }

        webController.enableGodMod(
            isEnable = NyConfigV2.isGodModeEnabled() || SesameDoor.isEnabled()
        )
        webController.addUrlOverrider(GeneralRoutingUrlOverrider(context))
    }

    fun destroy() {
        webController.destroy()
    }

    fun isLoaded(): Boolean {
        // True only at progress 100 with no error since the last loadUrl, so an error page that
        // reaches 100 still reads false.
        return !loadFailed && webController.webViewProgress.value == 100
    }

    fun loadUrl(url: String) {
        loadFailed = false
        webController.loadUrl(url)
    }

    fun resizeWebView(width: Int, height: Int) {
        webView.layoutParams = LayoutParams(width, height)
    }
}
