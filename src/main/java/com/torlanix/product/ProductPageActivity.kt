package com.torlanix.product

import android.os.Bundle
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.routeArgs

/**
 * The product page (route ProductPageActivity: product cards, links, notify messages) of the sale
 * page its route gives: by id, or by code for a hidden page, with the search text that led to it
 * and whether it opens for the shopping cart. The page's content (ProductPageViewModel and its
 * first and second screen) joins this host once it is in the build.
 */
class ProductPageActivity : NyBaseActionBarActivity() {

    val routeArgs: ProductPageActivityArgs by routeArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
