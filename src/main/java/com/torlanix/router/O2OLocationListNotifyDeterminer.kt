/*
 * Routes a notification message of type LocationList to the O2O location list screen through a
 * content redirect route. The list always opens for the shop id that NyConfigV2 returns when
 * resolveRoute runs, and nothing in the message is read.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import kotlin.reflect.KClass

internal object O2OLocationListNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {
    override fun getTargetClass(): KClass<*> = NotifyMessage::class

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // O2OLocationListRefUrlDeterminer and O2OLocationListUrlDeterminer build this same key and
        // argument shape, so all three reach the same screen for the configured shop.
        return NyRouteDestinations.createContentRedirectRoute(
            O2OLocationListFragmentEntryObj.key,
            O2OLocationListFragmentArgs(NyConfigV2.getShopId()).toBundle()
        )
    }

    override fun supports(target: NotifyMessage): Boolean {
        return NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.LocationList
    }
}
