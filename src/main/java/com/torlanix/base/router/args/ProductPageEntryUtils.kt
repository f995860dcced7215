package com.torlanix.base.router.args

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildProductPageRoute

/**
 * Routes to an 商品頁 by its id.
 *
 * @param id The id of the product page to route to.
 * @param isShoppingCart Whether the activity should open for shopping cart.
 */
@JvmOverloads
public fun NyRouteDestinations.routeToProductByIdWithCart(
    id: Int,
    isShoppingCart: Boolean = false,
): RouteMeta {
    // The code is left null here, so the page is addressed by id alone.
    return buildProductPageRoute(
        com.torlanix.base.router.args.ProductPageActivityArgs(
            salePageId = id,
            salePageCode = null,
            salePageKindDef = "Normal",
            isShoppingCart = isShoppingCart,
        )
    )
}

/**
 * Routes to an 商品頁 by its code.
 *
 * @param code The code of the product page to route to.
 * @param isShoppingCart Whether the activity should open for shopping cart.
 */
@JvmOverloads
public fun NyRouteDestinations.routeToProductByCodeWithCart(
    code: String,
    isShoppingCart: Boolean = false,
): RouteMeta {
    // Opening by code sets salePageId to -1 with the code filled in and kind "Hidden", while
    // opening by id leaves the code null with kind "Normal".
    return buildProductPageRoute(
        com.torlanix.base.router.args.ProductPageActivityArgs(
            salePageId = -1,
            salePageCode = code,
            salePageKindDef = "Hidden",
            isShoppingCart = isShoppingCart,
        )
    )
}

/**
 * Routes to an 商品頁.
 *
 * @param id The id of the product page to route to.
 * @param code The code of the product page to route to.
 * @param isShoppingCart Whether the activity should open for shopping cart.
 * @param salePageKindDef The kind of the product page.
 * @param searchText The search text passed to the product page.
 */
@JvmOverloads
public fun NyRouteDestinations.routeToProductPageWithArgs(
    id: Int,
    code: String?,
    isShoppingCart: Boolean = false,
    salePageKindDef: String?,
    searchText: String? = null,
): RouteMeta {
    // Both id and code are passed through unchanged, so callers choose which identifier is
    // meaningful; isShoppingCart comes before the required salePageKindDef, so Java callers using
    // the generated overloads must match that order.
    return buildProductPageRoute(
        com.torlanix.base.router.args.ProductPageActivityArgs(
            salePageId = id,
            salePageCode = code,
            salePageKindDef = salePageKindDef,
            isShoppingCart = isShoppingCart,
            searchText = searchText,
        )
    )
}
