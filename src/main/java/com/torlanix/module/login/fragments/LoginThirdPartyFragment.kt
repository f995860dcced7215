package com.torlanix.module.login.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.module.login.dagger.ComponentProvider

/**
 * The shop's third-party account sign-in step of login.
 * So far a container: it takes the login component's values and its route arguments and shows
 * nothing yet (its presenter stays out of the build).
 */
class LoginThirdPartyFragment : Fragment() {

    @JvmField var mShopId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.getComponent().injectThirdPartyFragment(this)
        super.onCreate(savedInstanceState)
    }
}
