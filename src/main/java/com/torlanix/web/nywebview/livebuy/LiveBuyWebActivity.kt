package com.torlanix.web.nywebview.livebuy

import android.os.Bundle
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.ui.NyWebView
import com.torlanix.web.nywebview.jsireceiver.track.AddToCartReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToCartReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppShowPopupReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.RedirectUrlReceiver
import com.torlanix.web.nywebview.urloverrider.GeneralRoutingUrlOverrider

/**
 * A live-buy (live shopping) page (LiveBuyUrlDeterminer routes the shop's live-buy links here), at
 * the URL the route gives, in the app's web controller. The page's bridge calls reach the live-buy
 * receivers: add to cart (and its tracking), a popup, a redirect to a URL's screen.
 */
class LiveBuyWebActivity : NyBaseActionBarActivity() {

    private val routeArgs: LiveBuyWebActivityArgs by routeArgs()
    private val webController = NyWebController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = NyWebView(this)
        webView.installController(webController)
        setContentView(webView)
        webController.addJsiEventReceivers(
            listOf(
                AddToCartReceiver(this),
                AppAddToCartReceiver(),
                AppShowPopupReceiver(this),
                RedirectUrlReceiver(this),
            )
        )
        webController.addUrlOverrider(GeneralRoutingUrlOverrider(this))
        webController.loadUrl(routeArgs.url)
    }

    override fun onDestroy() {
        webController.destroy()
        super.onDestroy()
    }
}
