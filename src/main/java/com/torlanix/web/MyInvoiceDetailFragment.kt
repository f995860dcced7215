package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs

/**
 * One invoice's detail page (route MyInvoiceDetailFragment), at the URL the route gives.
 */
class MyInvoiceDetailFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = MyInvoiceDetailFragmentArgs.fromBundle(args).url
}
