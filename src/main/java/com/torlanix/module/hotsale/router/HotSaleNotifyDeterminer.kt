package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.NyBaseRoutes
import kotlin.reflect.KClass

internal object HotSaleNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {

    override val targetClass: KClass<*>
        get() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        // Only the HotSaleWeekly notify type leads to the ranking page.
        val targetType = NotifyMessageTargetType.from(target.TargetType)
        return targetType == NotifyMessageTargetType.HotSaleWeekly
    }

    override fun route(target: NotifyMessage, context: Context): RouteMeta? {
        // The message content beyond its type is ignored; the route is always the ranking page.
        return NyBaseRoutes.buildHotSaleRankingRoute(NyRouteDestinations.instance)
    }
}
