/*
 * Works on the same layout block type as CouponLayoutDeterminer. supports takes blocks whose
 * target type maps to TargetType.ECoupon, and resolveRoute builds the coupon product route from
 * the block's target id with the same arguments the e-coupon links use.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

/**
 * A layout block that targets one e-coupon opens it (with its products); a non-numeric id opens nothing.
 */
internal object ECouponLayoutDeterminer : DestinationDeterminer<LayoutTemplateData>() {

    override fun getTargetClass(): KClass<*> = LayoutTemplateData::class

    override fun supports(target: LayoutTemplateData): Boolean =
        EnumUtils.fromString(
            enumStr = target.targetInfo?.targetType,
            possibleEnums = TargetType.values(),
        ) == TargetType.ECoupon

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? {
        // A blank, missing or non-numeric id, or one beyond Long range, makes the whole function
        // return null; " 7" opens coupon 7.
        return NyRouteDestinations.couponProductRoute(
            target.targetInfo?.targetId?.trim()?.toLongOrNull() ?: return null,
            0L,
            "arg_from_ecoupon_link",
        )
    }
}
