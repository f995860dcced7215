/*
 * Resolves ECouponCustom notification messages to a coupon detail route. resolveRoute returns null
 * when the new coupon center switch is off or when CustomField1 does not hold a numeric id.
 * Otherwise it passes the id, a fixed 0L, the tag "arg_from_ecoupon_custom" and the transfer flag
 * to couponDetailRouteFull.
 */
package com.torlanix.module.coupon.router

import android.content.Context

import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer

import kotlin.reflect.KClass

internal object ECouponCustomDetailDeterminer : DestinationDeterminer<NotifyMessage>(
) {

    override fun getTargetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun supports(target: NotifyMessage): Boolean =
        NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.ECouponCustom

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        if (!CouponCenterSwitch(context).isNewCouponCenterEnable) {
            return null
        }
        // A null field becomes empty and whitespace is trimmed, so " 123 " parses to 123. An empty
        // value or "abc" makes toLongOrNull null, and the elvis then returns null from
        // resolveRoute.
        val couponId = target.CustomField1.orEmpty().trim()
        return NyRouteDestinations.couponDetailRouteFull(
            couponId.toLongOrNull() ?: return null,
            0L,
            "arg_from_ecoupon_custom",
            CouponNotifyDeterminers.isCouponTransferMessage(target),
        )
    }
}
