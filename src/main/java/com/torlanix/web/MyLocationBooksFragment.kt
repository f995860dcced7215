package com.torlanix.web

import android.os.Bundle
import com.torlanix.data.TorlaNixWSConfig

/**
 * The member's store reservations page (route MyLocationBooksFragment: the member zone list).
 */
class MyLocationBooksFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = TorlaNixWSConfig.getLocationBooksUrl()
}
