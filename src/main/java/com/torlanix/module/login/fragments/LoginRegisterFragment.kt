package com.torlanix.module.login.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.module.login.dagger.ComponentProvider

/**
 * The set-password step of registration and password reset (routingLoginRegisterFragment).
 * So far a container: it takes the login component's values and its route arguments and shows
 * nothing yet (its presenter stays out of the build).
 */
class LoginRegisterFragment : Fragment() {

    @JvmField var mShopId: Int = 0
    @JvmField var mVersionName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.getComponent().injectRegisterFragment(this)
        super.onCreate(savedInstanceState)
    }
}
