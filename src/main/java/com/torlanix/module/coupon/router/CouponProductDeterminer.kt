/*
 * supports reads the message's TargetType through NotifyMessageTargetType and takes only the
 * e-coupon and free-shipping e-coupon kinds. resolveRoute then parses CustomField1 as the coupon
 * id and builds the coupon product route.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

/**
 * Opens the e-coupon that CustomField1 names (with the products it applies to); a non-numeric id
 * opens nothing.
 */
internal object CouponProductDeterminer : DestinationDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun supports(target: NotifyMessage): Boolean =
        when (NotifyMessageTargetType.from(target.TargetType)) {
            NotifyMessageTargetType.ECoupon, NotifyMessageTargetType.FreeShippingECoupon -> true
            else -> false
        }

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // A null field becomes empty text, which fails to parse; " 305 " gives 305.
        val couponId = target.CustomField1.orEmpty().trim().toLongOrNull() ?: return null
        // Unlike the link routes, this call passes a fourth argument: whether
        // CouponNotifyDeterminers sees the message as a coupon transfer.
        return NyRouteDestinations.couponProductRoute(
            couponId,
            0L,
            "arg_from_ecoupon_link",
            CouponNotifyDeterminers.isCouponTransferMessage(target),
        )
    }
}
