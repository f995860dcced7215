/*
 * Turns a layout template block whose target type parses to SalePageCategory into a redirect to
 * the sale page list, marked as a mall category. supports converts the targetType string to a
 * TargetType with EnumUtils. resolveRoute then builds the list bundle from the block's target id,
 * list mode and order type.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

internal object SalePageListMallLayoutTemplateDeterminer : DestinationDeterminer<LayoutTemplateData>() {
    override fun getTargetClass(): KClass<LayoutTemplateData> {
        return LayoutTemplateData::class
    }

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        // The target id is parsed with toInt. A missing targetInfo or id, or a non-numeric id,
        // therefore throws NumberFormatException rather than giving null. List mode and order type
        // are passed on even when they are null.
        return NyRouteDestinations.createContentRedirectRoute(
            getSalePageKey(),
            createSalePageListBundle(
                target.targetInfo?.targetId.orEmpty().toInt(),
                target.targetInfo?.getTemplateListMode(),
                target.targetInfo?.getTemplateOrderEnum()?.orderType,
                CategoryType.Mall,
            ),
        )
    }

    override fun supports(target: LayoutTemplateData): Boolean {
        return (EnumUtils
            .fromString(target.targetInfo?.targetType, TargetType.entries.toTypedArray())) ==
            TargetType.SalePageCategory
    }
}
