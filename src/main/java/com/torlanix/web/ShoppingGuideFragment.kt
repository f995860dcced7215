package com.torlanix.web

import android.os.Bundle
import com.torlanix.data.TorlaNixWSConfig

/**
 * The shop's shopping guide (its question list; route ShoppingGuideFragment: a ref questionlist
 * link, the member zone list).
 */
class ShoppingGuideFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = TorlaNixWSConfig.getShoppingGuideUrl()
}
