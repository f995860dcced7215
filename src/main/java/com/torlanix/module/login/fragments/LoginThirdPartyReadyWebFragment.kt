package com.torlanix.module.login.fragments

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyReadyWebFragmentArgs
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The third-party sign-in page that login opens (routingLoginThirdPartyReadyWebFragment): loads the
 * page its route's extraUrl names. The bottom bar hides while it shows (ModuleProvider's extra page).
 */
class LoginThirdPartyReadyWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let { url = LoginThirdPartyReadyWebFragmentArgs.fromBundle(it).extraUrl }
        super.onCreate(savedInstanceState)
    }
}
