package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs

/**
 * One order's detail page, second version (route MyTradesDetailV2: the order notify message, the
 * loyalty point history), at the URL the route gives.
 */
class MyTradesOrderDetailV2Fragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = MyTradesDetailFragmentArgs.fromBundle(args).extraUrl
}
