package com.torlanix.web

import android.os.Bundle
import com.torlanix.data.TorlaNixWSConfig

/**
 * The member's regular (subscription) orders page (route RegularOrderFragment: the regular order
 * notify message, the member zone list).
 */
class RegularOrderFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = TorlaNixWSConfig.getRegularOrderUrl()
}
