package com.torlanix.router

import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.router.args.ProductPageEntryUtils
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

object ProductPageLayoutDeterminer :
    DestinationDeterminer<LayoutTemplateData>() {

    override fun getTargetClass(): KClass<*> = LayoutTemplateData::class

    /**
     * Unlike the location list layout determiner, there is no fallback here: a null or non-numeric
     * targetId throws while routing.
     */
    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        return ProductPageEntryUtils.routeToProductById(
            redirectTo = NyRouteDestinations,
            productId = target.targetInfo.targetId.toInt()
        )
    }

    /**
     * Matches only the SalePage target type; an unresolved type gives null and does not match.
     */
    override fun supports(target: LayoutTemplateData): Boolean {
        val salePage = EnumUtils.fromString(
            enumStr = target.targetInfo.targetType,
            possibleEnums = TargetType.values()
        ) as TargetType?
        return (salePage == TargetType.SalePage)
    }
}
