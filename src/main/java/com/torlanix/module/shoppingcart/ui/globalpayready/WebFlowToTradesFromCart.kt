/*
 * Handles an intercepted WebView URL by reopening the shopping cart, then routing to the web
 * content screen for the trades order list, then finishing the current activity. The URL, fragment
 * and view are never read, and nothing happens when there is no activity.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.web.OverrideUrlLoading

/**
 * Returns the user to the cart, then navigates into the orders list WebView.
 */
class WebFlowToTradesFromCart : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity?,
        fragment: Fragment?,
        view: WebView?,
        url: String
    ) {
        if (activity == null) return
        val shoppingCartNavigator = ShoppingCartNavigator(activity)
        shoppingCartNavigator.openShoppingCart()
        NyRouteDestinations.buildWebViewContentRoute(WebActivityArgs(MyTradesOrderEntryObj.key, MyTradesOrderArgs().toBundle())
        ).navigate(activity)
        // Finishing comes last so the activity is still alive when both navigations are started
        // from it.
        activity.finish()
    }
}
