/*
 * Routes layout template blocks whose target info names the e-coupon list: supports reads
 * targetInfo.targetType, and resolveRoute opens the coupon list tab without a coupon type, unlike
 * the notification determiners, which also pick one.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.utils.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

/**
 * A layout block that targets the e-coupon list opens the coupon list tab.
 */
internal object ECouponListLayoutDeterminer : DestinationDeterminer<LayoutTemplateData>() {

    override fun getTargetClass(): KClass<*> = LayoutTemplateData::class

    /**
     * A missing targetInfo or targetType passes null to EnumUtils.fromString; only a string that
     * it maps to TargetType.ECouponList makes this true.
     */
    override fun supports(target: LayoutTemplateData): Boolean =
        EnumUtils.fromString(
            enumStr = target.targetInfo?.targetType,
            possibleEnums = TargetType.values(),
        ) == TargetType.ECouponList

    override fun resolveRoute(target: LayoutTemplateData, context: Context): RouteMeta? =
        CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CouponList)
}
