/*
 * Handles a tap on an add-on card by building the extra-purchase list web route from the stored
 * hiddenCode and navigating to it with the stored context.
 */
package com.torlanix.product.firstscreen.ui.additionalpurchase

import android.content.Context
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.routeargs.argsgen.buildAddOnsExtraPurchaseListWebRoute

class AddOnsItemClickListener(
    private val hiddenCode: String,
    private val context: Context,
) : OnSalePageListItemClickListener {

    /**
     * The tapped item's info and position are not used, so every card with the same hiddenCode
     * opens the same list.
     */
    override fun onItemClick(info: ProductCardSalePageInfo, position: Int) {
        val args = AddOnsExtraPurchaseListWebArgs(hiddenCode, "")

        NyRouteDestinations.buildAddOnsExtraPurchaseListWebRoute(args)
            .withInfo { }
            .navigate(context)
    }
}
