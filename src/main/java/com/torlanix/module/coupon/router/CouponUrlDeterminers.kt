/*
 * Lists the determiners that resolve coupon routes from URLs, including the Ref variants.
 * CouponRouteAtlas places this list first. It is typed with a star projection, unlike the
 * notification and layout lists.
 */
package com.torlanix.module.coupon.router

import com.torlanix.nineyirouter.service.DestinationDeterminer

public object CouponUrlDeterminers {
    val determiners: List<DestinationDeterminer<*>> = listOf(
        ECouponListUrlDeterminer,
        CouponListUrlDeterminer,
        MyCouponUrlDeterminer,
        CouponHistoryUrlDeterminer,
        CouponProductUrlDeterminer,
        ShopCouponDetailUrlDeterminer,
        CouponPointExchangeListDeterminer,
        ECouponListRefUrlDeterminer,
        CouponListRefUrlDeterminer,
        MyCouponRefUrlDeterminer,
        CouponProductRefUrlDeterminer,
        ShopCouponDetailRefUrlDeterminer,
    )
}
