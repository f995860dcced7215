package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs

/**
 * One order's detail page (route MyTradesDetail: the order notify message), at the URL the route
 * gives.
 */
class MyTradesOrderDetailFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = MyTradesDetailFragmentArgs.fromBundle(args).extraUrl
}
