package com.torlanix.module.login

import androidx.fragment.app.Fragment
import com.torlanix.MainActivity
import com.torlanix.base.component.INavTypeManager

/**
 * The destination named after login is the main screen when it is MainActivity; a fragment opens
 * through the navigate manager's fragment route (the main screen's tabs take no arguments from
 * login).
 */
class LoginNavTypeManager : INavTypeManager {

    override fun isMainNavType(navType: Any?): Boolean = navType is MainActivity

    override fun isTabFragment(fragment: Fragment?): Boolean = false
}
