package com.torlanix.web.nywebview.addons

import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.web.nywebview.WebPageActivity

/**
 * The list of add-on products that can be bought with a product (the product page's add-ons
 * block), for the product the route gives.
 */
class AddOnsExtraPurchaseListWebActivity : WebPageActivity() {

    private val routeArgs: AddOnsExtraPurchaseListWebArgs by routeArgs()

    override fun pageUrl(): String = TorlaNixWSConfig.getExtraPurchaseListUrl(routeArgs.stdProductId)
}
