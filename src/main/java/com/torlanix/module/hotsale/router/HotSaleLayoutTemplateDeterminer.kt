package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.NyBaseRoutes
import kotlin.reflect.KClass

internal object HotSaleLayoutTemplateDeterminer : DestinationDeterminer<LayoutTemplateData>() {

    override val targetClass: KClass<*>
        get() = LayoutTemplateData::class

    override fun matches(target: LayoutTemplateData): Boolean {
        // targetType is looked up against TargetType values; a value with no match does not equal
        // HotSaleWeekly, so it is not handled here.
        val targetType = EnumUtils.findEnum(target.targetInfo.targetType, TargetType.values())
        return targetType == TargetType.HotSaleWeekly
    }

    override fun route(target: LayoutTemplateData, context: Context): RouteMeta? {
        // Every matching template opens the same ranking page; the target's other data is not
        // used.
        return NyBaseRoutes.buildHotSaleRankingRoute(NyRouteDestinations.instance)
    }
}
