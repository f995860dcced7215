package com.torlanix.base.router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildShoppingCartRoute
import com.torlanix.routeargs.argsgen.buildShoppingCartV2Route

/**
 * Opens the shopping cart: the web cart (v2) when the shop's settings turn it on, else the app's
 * own cart, optionally on one of its preview types.
 */
class ShoppingCartNavigator(private val context: Context) {

    fun getRouteMeta(): RouteMeta =
        if (ShoppingCartWebViewPrefs(context).isShoppingCartWebViewEnable) {
            NyRouteDestinations.buildShoppingCartV2Route(ShoppingCartV2Arg())
        } else {
            NyRouteDestinations.buildShoppingCartRoute(ShoppingCartActivityArgs())
        }

    /** The app's own cart on the given preview type (e.g. "PartialPickup"). */
    fun getPreviewRouteMeta(previewType: String): RouteMeta =
        NyRouteDestinations.buildShoppingCartRoute(ShoppingCartActivityArgs(previewType))

    fun getNavigator(): INavigator = RoutingNavigator(getRouteMeta())

    /**
     * A `/frontline/sendtocart?...` link: the cart opens with the link's query, which it sends to
     * the shop's send-to-cart call ([SEND_TO_CART_PARAM]).
     */
    fun getSendToCartNavigator(url: String): INavigator {
        val query = Uri.parse(url).encodedQuery.orEmpty()
        return RoutingNavigator(getRouteMeta().withInfo {
            putExtras(Bundle().apply { putString(SEND_TO_CART_PARAM, query) })
        })
    }

    fun openShoppingCart() {
        getRouteMeta().navigate(context)
    }

    companion object {
        const val SEND_TO_CART_PARAM = "com.torlanix.base.router.ShoppingCartNavigator.sendToCartParam"
    }
}
