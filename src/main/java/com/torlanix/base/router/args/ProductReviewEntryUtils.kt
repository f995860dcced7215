/*
 * Builds the router target for the product review web page. The six caller values go unchanged
 * into ProductReviewWebArgs, and buildProductReviewWebRoute turns that into the returned
 * RouteMeta.
 */
package com.torlanix.base.router.args

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildProductReviewWebRoute

/**
 * Route to product review web page.
 */
public fun NyRouteDestinations.routeToProductReview(
    salePageId: String,
    salePageCode: String,
    statusDef: String,
    isSalePageBundle: Boolean,
    hasSku: Boolean,
    skuId: Int?,
): RouteMeta {
    // skuId is the only argument that may be null.
    return buildProductReviewWebRoute(
        ProductReviewWebArgs(
            salePageId = salePageId,
            salePageCode = salePageCode,
            statusDef = statusDef,
            isSalePageBundle = isSalePageBundle,
            hasSku = hasSku,
            skuId = skuId,
        )
    )
}
