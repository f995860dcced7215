/*
 * Opens the product page for a tapped sale-page card. It builds a route from the card's salePageId
 * and then navigates there using the Context passed to the constructor.
 */
package com.torlanix.productbrand.category.ui

import android.content.Context
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo

/**
 * 點擊商品的動作
 *
 * @param context 導頁至商品頁時使用
 * */
class ProductBrandSalePageListItemClickListener(
    private val context: Context
) : OnSalePageListItemClickListener {
    /**
     * The position is ignored. Only salePageId decides the product page opened.
     */
    override fun onItemClick(info: ProductCardSalePageInfo, position: Int) {
        // The first run calls routeToProductByIdWithCart with NyRouteDestinations as receiver. The
        // second run calls navigate with the route that the first one returned.
        NyRouteDestinations
            .run {
                routeToProductByIdWithCart(
                    id = info.salePageId
                )
            }
            .run {
                navigate(context)
            }
    }
}
