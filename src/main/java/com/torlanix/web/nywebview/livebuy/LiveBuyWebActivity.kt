package com.torlanix.web.nywebview.livebuy

import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.nineyirouter.routeargs.routeArgs
import com.torlanix.web.nywebview.WebPageActivity

/**
 * A live-buy (live shopping) page (LiveBuyUrlDeterminer routes the shop's live-buy links here), at
 * the URL the route gives.
 */
class LiveBuyWebActivity : WebPageActivity() {

    private val routeArgs: LiveBuyWebActivityArgs by routeArgs()

    override fun pageUrl(): String = routeArgs.url
}
