/*
 * Resolves GiftECoupon notifications to a coupon detail route, using the id in CustomField1 and
 * the tag "arg_from_gift_coupon_link". Unlike the ECouponCustom determiners, it does not check the
 * coupon center switch.
 */
package com.torlanix.module.coupon.router

import android.content.Context

import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer

import kotlin.reflect.KClass

internal object GiftCouponDetailDeterminer : DestinationDeterminer<NotifyMessage>(
) {

    override fun getTargetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun supports(target: NotifyMessage): Boolean =
        NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.GiftECoupon

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // Trimmed before parsing. A blank or non-numeric value makes resolveRoute return null
        // instead of a route. The transfer flag comes from the message's "sys" content.
        val couponId = target.CustomField1.orEmpty().trim()
        return NyRouteDestinations.couponDetailRouteFull(
            couponId.toLongOrNull() ?: return null,
            0L,
            "arg_from_gift_coupon_link",
            CouponNotifyDeterminers.isCouponTransferMessage(target),
        )
    }
}
