/*
 * Handles layout template data whose target type parses to LocationList, opening the O2O location
 * list through a content redirect route. supports turns the string targetType into a TargetType
 * through EnumUtils and compares it with LocationList. resolveRoute takes the location id from the
 * template's targetId when that id is numeric.
 */
package com.torlanix.router

import com.torlanix.base.router.args.createContentRedirectRoute
import android.content.Context
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.O2OLocationListFragmentEntryObj
import kotlin.reflect.KClass

internal object O2OLocationListShopLayoutTemplateDeterminer : DestinationDeterminer<LayoutTemplateData>() {
    override fun getTargetClass(): KClass<*> = LayoutTemplateData::class

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        // A targetId of '42' gives location 42. A missing targetInfo, a null targetId, or text
        // such as 'abc' makes toIntOrNull yield null, so the configured shop id is used instead.
        val locationId = target.targetInfo?.targetId?.toIntOrNull() ?: NyConfigV2.getShopId()
        return NyRouteDestinations.createContentRedirectRoute(
            O2OLocationListFragmentEntryObj.key,
            O2OLocationListFragmentArgs(locationId).toBundle()
        )
    }

    override fun supports(target: LayoutTemplateData): Boolean {
        val targetType: TargetType? = EnumUtils.fromString(
            enumStr = target.targetInfo?.targetType,
            possibleEnums = TargetType.values()
        )
        return targetType == TargetType.LocationList
    }
}
