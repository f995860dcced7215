/*
 * Sends a notification whose target type is RegularOrder to the regular order web screen.
 * resolveRoute reads nothing from the message and gives every message the same route with no
 * arguments, so the type check in supports is the only filter.
 */
package com.torlanix.router

import com.torlanix.base.router.args.webRoute
import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.RegularOrderFragmentEntryObj
import kotlin.reflect.KClass

internal object RegularOrderNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<NotifyMessage> {
        return NotifyMessage::class
    }

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        return webRoute(RegularOrderFragmentEntryObj.key)
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType
            .from(target.TargetType) == NotifyMessageTargetType.RegularOrder
    }
}
