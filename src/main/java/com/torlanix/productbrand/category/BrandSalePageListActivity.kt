package com.torlanix.productbrand.category

import android.os.Bundle
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.routeargs.routeArgs

/**
 * A brand's sale page list (route BrandSalePage: the brand list, brand links) for the brand its
 * route gives. The brand page view (ProductBrandPageView and BrandSalePageListViewModel) joins this
 * host once it is in the build.
 */
class BrandSalePageListActivity : NyBaseActionBarActivity() {

    val routeArgs: BrandSalePageArg by routeArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content_fragment_holder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
