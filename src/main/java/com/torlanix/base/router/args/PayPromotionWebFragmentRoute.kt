package com.torlanix.base.router.args

import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.PayPromotionWebFragmentEntryObj

/** The route that shows a payment promotion's web page [targetUrl] (PayPromotionWebViewFragment) in the content host. */
fun NyRouteDestinations.payPromotionWebFragmentEntry(targetUrl: String, isFromShoppingCart: Boolean) =
    createContentRedirectRoute(
        PayPromotionWebFragmentEntryObj.getKey(),
        PayPromotionWebFragmentArgs(targetUrl, isFromShoppingCart).toBundle(),
    )
