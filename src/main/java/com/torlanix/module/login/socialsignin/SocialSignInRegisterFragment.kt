package com.torlanix.module.login.socialsignin

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.module.login.dagger.ComponentProvider

/**
 * Registration after a LINE or Facebook sign-in (routingSocialSignInRegisterFragment).
 * So far a container: it takes the login component's values and its route arguments and shows
 * nothing yet (its presenter stays out of the build).
 */
class SocialSignInRegisterFragment : Fragment() {

    @JvmField var mShopId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.getComponent().injectSocialSignInRegisterFragment(this)
        super.onCreate(savedInstanceState)
    }
}
