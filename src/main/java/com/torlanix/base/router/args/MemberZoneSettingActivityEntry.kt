/*
 * Fixes the transition animations for this entry's routes to R.anim.enter_bottom on enter and
 * R.anim.none_anim on exit, as getters that can be overridden.
 */
package com.torlanix.base.router.args

import com.torlanix.module.base.R
import com.torlanix.nineyirouter.entry.RouteAnim
import com.torlanix.nineyirouter.entry.RouteEntry

interface MemberZoneSettingActivityEntry : RouteEntry, RouteAnim {
    override val enterAnim: Int get() = R.anim.enter_bottom
    override val exitAnim: Int get() = R.anim.none_anim
}
