package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.data.TorlaNixWSConfig

/**
 * The member's order list (route MyTradesOrder: after a third-party payment returns): the page the
 * route gives, else the order list.
 */
class MyTradesOrderFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? =
        MyTradesOrderArgs.fromBundle(args).targetUrl ?: TorlaNixWSConfig.getTradesOrderListUrl()
}
