/*
 * Routes tel: targets to the dialer. supports accepts only "tel:" followed by digits, and
 * resolveRoute builds an ACTION_DIAL route with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

class PhoneCallUrlDeterminer : DestinationDeterminer<String>() {
    override fun getTargetClass(): KClass<String> {
        return String::class
    }

    override fun resolveRoute(target: String, context: Context): RouteMeta {
        return NyRouteDestinations.externalDestinationRoute(
            target,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK,
            action = Intent.ACTION_DIAL
        )
    }

    override fun supports(target: String): Boolean {
        // matches must fit the whole string, so "tel:12345" passes while "tel:+12345" and "tel:123
        // 456" fail.
        return Regex("tel:\\d+").matches(target)
    }
}
