package com.torlanix.product.productplus

import android.util.Base64
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.web.nywebview.WebPageActivity

/**
 * A product's spec chart (the SKU view opens it with the chart's HTML and title): shows the HTML
 * the route gives, under its title.
 */
class ProductSpecChartWebActivity : WebPageActivity() {

    private val routeArgs: ProductSpecChartWebActivityArgs by routeArgs()

    override fun pageUrl(): String =
        "data:text/html;charset=utf-8;base64," + Base64.encodeToString(routeArgs.html.toByteArray(), Base64.NO_WRAP)

    override fun pageTitle(): String = routeArgs.title
}
