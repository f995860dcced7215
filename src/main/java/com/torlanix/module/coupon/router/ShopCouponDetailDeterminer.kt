/*
 * Routes coupon notifications to a single store coupon's detail, taking the coupon id from the
 * message rather than opening a fixed tab.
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
 * Opens the store coupon that CustomField1 names; a non-numeric id opens nothing.
 */
internal object ShopCouponDetailDeterminer : DestinationDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<NotifyMessage> = NotifyMessage::class

    override fun supports(target: NotifyMessage): Boolean =
        NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.Coupon

    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? {
        // Null becomes empty and surrounding spaces are dropped before parsing, so " 123 " gives
        // 123, while null, "abc" or a number too large for Long gives null and no route.
        val couponId = target.CustomField1.orEmpty().trim().toLongOrNull() ?: return null
        return NyRouteDestinations.shopCouponDetailRoute(couponId)
    }
}
