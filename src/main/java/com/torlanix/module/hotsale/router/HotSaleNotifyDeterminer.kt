/*
 * Sends notification messages whose TargetType maps to the weekly hot sale to the hot sale ranking
 * route.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.buildHotSaleRankingRoute
import kotlin.reflect.KClass

internal object HotSaleNotifyDeterminer : DestinationDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<*> = NotifyMessage::class

    override fun supports(target: NotifyMessage): Boolean {
        // NotifyMessageTargetType.from converts the raw TargetType, and only HotSaleWeekly is
        // accepted.
        val targetType = NotifyMessageTargetType.from(target.TargetType)
        return targetType == NotifyMessageTargetType.HotSaleWeekly
    }

    /**
     * Every supported message gets the same route regardless of its other fields.
     */
    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        return NyRouteDestinations.buildHotSaleRankingRoute()
    }
}
