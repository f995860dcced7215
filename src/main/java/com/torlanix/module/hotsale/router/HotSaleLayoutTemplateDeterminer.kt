/*
 * Routes layout template data whose target type is the weekly hot sale to the hot sale ranking
 * route.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.buildHotSaleRankingRoute
import kotlin.reflect.KClass

internal object HotSaleLayoutTemplateDeterminer : DestinationDeterminer<LayoutTemplateData>() {

    override fun getTargetClass(): KClass<*> = LayoutTemplateData::class

    override fun supports(target: LayoutTemplateData): Boolean {
        // A null targetInfo passes a null type to EnumUtils, and any value that does not come out
        // as HotSaleWeekly is not supported.
        val targetType = EnumUtils.fromString(target.targetInfo?.targetType, TargetType.values())
        return targetType == TargetType.HotSaleWeekly
    }

    /**
     * The target and context are not read, so every supported item gets the same route.
     */
    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        return NyRouteDestinations.buildHotSaleRankingRoute()
    }
}
