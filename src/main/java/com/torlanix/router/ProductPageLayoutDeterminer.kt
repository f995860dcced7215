/*
 * Handles layout template data whose target type parses to SalePage by routing to a product page
 * with the cart, through NyRouteDestinations. supports reads only targetInfo.targetType, and
 * resolveRoute reads only targetInfo.targetId.
 */
package com.torlanix.router

import com.torlanix.base.router.args.routeToProductByIdWithCart
import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

object ProductPageLayoutDeterminer :
    DestinationDeterminer<LayoutTemplateData>() {

    override fun getTargetClass(): KClass<*> = LayoutTemplateData::class

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        // The targetId string is parsed with toInt, so '123' routes to product id 123.
        return NyRouteDestinations.routeToProductByIdWithCart(
            id = target.targetInfo?.targetId.orEmpty().toInt()
        )
    }

    override fun supports(target: LayoutTemplateData): Boolean {
        val salePage = EnumUtils.fromString(
            enumStr = target.targetInfo?.targetType,
            possibleEnums = TargetType.values()
        )
        return (salePage == TargetType.SalePage)
    }
}
