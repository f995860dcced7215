package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs

/**
 * The shop's Fever social page (route FeverSocialWebFragment), at the URL the route gives.
 */
class FeverSocialWebFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? = FeverSocialWebFragmentArgs.fromBundle(args).url
}
