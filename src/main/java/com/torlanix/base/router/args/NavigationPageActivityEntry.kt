/*
 * Fixes this entry's transition animations to R.anim.activity_enter_left on enter and
 * R.anim.none_anim on exit, as getters that can be overridden.
 */
package com.torlanix.base.router.args

import com.torlanix.module.base.R
import com.torlanix.nineyirouter.entry.RouteAnim
import com.torlanix.nineyirouter.entry.RouteEntry

interface NavigationPageActivityEntry : RouteEntry, RouteAnim {
    override val enterAnim: Int get() = R.anim.activity_enter_left
    override val exitAnim: Int get() = R.anim.none_anim
}
