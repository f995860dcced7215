package com.torlanix.router

import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.router.args.ContentRedirectUtils
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

/**
 * Shop counterpart of the mall layout determiner: same list mode and order, built without a
 * category type argument.
 */
internal object SalePageListShopLayoutTemplateDeterminer : DestinationDeterminer<LayoutTemplateData>() {
    override fun getTargetClass(): KClass<LayoutTemplateData> {
        return LayoutTemplateData::class
    }

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        return ContentRedirectUtils.createContentRedirectRoute(
            NyRouteDestinations,
            ContentRedirectUtils.getSalePageListKey(),
            ContentRedirectUtils.buildSalePageListBundle(
                target.targetInfo.targetId.toInt(),
                target.targetInfo.getTemplateListMode(),
                target.targetInfo.getTemplateOrderEnum()?.orderType,
            ),
        )
    }

    /**
     * Matches only ShopSalePageCategory, so mall layouts never reach this determiner.
     */
    override fun supports(target: LayoutTemplateData): Boolean {
        return (EnumUtils
            .toEnum(target.targetInfo.targetType, TargetType.entries.toTypedArray()) as TargetType) ==
            TargetType.ShopSalePageCategory
    }
}
