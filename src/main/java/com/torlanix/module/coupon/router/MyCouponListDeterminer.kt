/*
 * Routes my-coupon-list notifications to the collected-coupons tab; supports uses only the mapped
 * TargetType and resolveRoute ignores the message, so each match opens the same tab and filter.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.DestinationDeterminer
import kotlin.reflect.KClass

/**
 * Sends a my (store) coupon list message to the collected-coupons tab with the store coupons.
 */
internal object MyCouponListDeterminer : DestinationDeterminer<NotifyMessage>() {

    override fun getTargetClass(): KClass<NotifyMessage> = NotifyMessage::class

    /**
     * MyCouponList is distinct from MyECoupon, which opens the same tab with discount coupons
     * instead.
     */
    override fun supports(target: NotifyMessage): Boolean =
        NotifyMessageTargetType.from(target.TargetType) == NotifyMessageTargetType.MyCouponList

    /**
     * CouponType.Store pairs the collected tab with store coupons.
     */
    override fun resolveRoute(target: NotifyMessage, context: Context): RouteMeta? =
        CouponMainNavigator(context).buildRoute(CouponMainTabEnum.CollectedCouponList, CouponType.Store)
}
