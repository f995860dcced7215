package com.torlanix.module.shoppingcart.ui.payready

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider
import com.torlanix.module.shoppingcart.dragger.ComponentProvider
import com.torlanix.module.shoppingcart.service.OnShoppingCartErrorListener
import com.torlanix.web.WebViewWithControlsFragment
import javax.inject.Inject
import com.torlanix.module.shoppingcart.ui.payready.WebFlowHelper as CartWebFlowHelper

/**
 * The cart's last step before payment (the pay-ready link, SchemeRouter.openPayReady): the shop's
 * payment page at the URL the link gives. The page's links go through the cart's
 * [CartWebFlowHelper] first (the cart again, the orders list, the payment apps), then through the
 * web pages' own handlers; a page that sends the member back to the cart (no space, a warning, an
 * empty cart) reopens the cart and closes this step. A payment that ends in the app
 * ([PayReadyViewModel]) loads the shop's finish page that it builds.
 */
class PayReadyFragment : WebViewWithControlsFragment(), OnShoppingCartErrorListener {

    @Inject
    lateinit var shoppingCartDataManager: IShoppingCartDataManager

    private val cartWebFlowHelper = CartWebFlowHelper()

    private lateinit var viewModel: PayReadyViewModel

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectPayReadyFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (url == null) url = ShoppingCartPayReadyArgumentProvider(arguments).url
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PayReadyViewModel::class.java]
        viewModel.returnUrl = url.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.payFinishLiveData.observe(viewLifecycleOwner) { finishUrl -> webView?.loadUrl(finishUrl) }
    }

    override fun createWebViewClient(): WebViewClient = object : MyWebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val flow = cartWebFlowHelper.resolveWebFlow(this@PayReadyFragment, url) ?: return super.shouldOverrideUrlLoading(view, url)
            val activity = activity ?: return true
            flow.handleUrl(activity, this@PayReadyFragment, view, url)
            return true
        }
    }

    // ---- OnShoppingCartErrorListener: the page sends the member back to the cart ----

    override fun onErrorMessage(message: String) = backToCart()

    override fun onWarningMessage(str: String) = backToCart()

    override fun onCartEmpty() = backToCart()

    private fun backToCart() {
        val activity = activity ?: return
        ShoppingCartNavigator(activity).openShoppingCart()
        activity.finish()
    }
}
