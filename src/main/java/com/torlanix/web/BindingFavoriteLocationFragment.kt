package com.torlanix.web

import android.os.Bundle
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs

/**
 * Binding the member's favourite store (route BindingFavoriteLocationFragment), at the URL the
 * route gives.
 */
class BindingFavoriteLocationFragment : RouteUrlWebFragment() {

    override fun pageUrl(args: Bundle): String? =
        BindingFavoriteLocationFragmentArgs.fromBundle(args).extraUrl
}
