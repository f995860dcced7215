/*
 * Resolves MyECouponCustom notifications to the V2 coupon main screen on the CollectedCouponList
 * tab, filtered to CouponType.ECouponCustom. It matches ECouponCustomListDeterminer except for the
 * tab.
 */
package com.torlanix.module.coupon.router

import android.content.Context

import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import com.torlanix.routeargs.argsgen.buildCouponMainV2Route

import kotlin.reflect.KClass

internal object MyECouponCustomDeterminer : DestinationDeterminer<NotifyMessage>(
) {

    override fun getTargetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun supports(target: NotifyMessage): Boolean =
        NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.MyECouponCustom

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // Returns null while the new coupon center switch is off, before any parsing.
        if (!CouponCenterSwitch(context).isNewCouponCenterEnable) {
            return null
        }
        val id = target.CustomField1.orEmpty().trim()
        // The trimmed CustomField1 value is parsed as the id. A blank or non-numeric value exits
        // resolveRoute with null, so " 7 " yields 7 but "7a" yields no route.
        val arg = CouponMainActivityV2Arg(
            CouponMainTabEnum.CollectedCouponList,
            CouponType.ECouponCustom,
            id.toLongOrNull() ?: return null,
        )
        return NyRouteDestinations.buildCouponMainV2Route(arg)
    }
}
