package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs

/**
 * The member's trades history (route TradesHistoryWebFragment: the member dashboard, the wallet),
 * at the tab URL the route gives (the consumption tab when none).
 */
class TradesHistoryWebFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? =
        TradesHistoryWebFragmentArgs.fromBundle(args).tradesHistoryUrl
}
