package com.torlanix.module.login.checksum

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.module.login.dagger.ComponentProvider

/**
 * The verification-code step of login, registration and password reset (routingLoginChecksumFragment).
 * So far a container: it takes the login component's values and its route arguments and shows
 * nothing yet (its presenter stays out of the build).
 */
class LoginChecksumFragment : Fragment() {

    @JvmField var mShopId: Int = 0
    @JvmField var mVersionName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.getComponent().injectChecksumFragment(this)
        super.onCreate(savedInstanceState)
    }
}
