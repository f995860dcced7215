/*
 * Redirects a layout template block whose target type parses to ShopSalePageCategory to the sale
 * page list. It follows the mall layout determiner but leaves out the category type argument.
 * createSalePageListBundle therefore uses the default it declares for that parameter.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

internal object SalePageListShopLayoutTemplateDeterminer : DestinationDeterminer<LayoutTemplateData>() {
    override fun getTargetClass(): KClass<LayoutTemplateData> {
        return LayoutTemplateData::class
    }

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        // The target id goes through toInt, so a missing or non-numeric id throws instead of
        // giving null. List mode and order type are passed on even when they are null.
        return NyRouteDestinations.createContentRedirectRoute(
            getSalePageKey(),
            createSalePageListBundle(
                target.targetInfo?.targetId.orEmpty().toInt(),
                target.targetInfo?.getTemplateListMode(),
                target.targetInfo?.getTemplateOrderEnum()?.orderType,
            ),
        )
    }

    override fun supports(target: LayoutTemplateData): Boolean {
        return (EnumUtils
            .fromString(target.targetInfo?.targetType, TargetType.entries.toTypedArray())) ==
            TargetType.ShopSalePageCategory
    }
}
