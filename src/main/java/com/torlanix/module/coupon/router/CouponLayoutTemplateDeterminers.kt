/*
 * Gathers the three determiners that resolve routes from LayoutTemplateData into one list, which
 * CouponRouteAtlas appends after the URL and notification lists.
 */
package com.torlanix.module.coupon.router

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.service.DestinationDeterminer

public object CouponLayoutTemplateDeterminers {
    val determiners: List<DestinationDeterminer<LayoutTemplateData>> = listOf(
        ECouponListLayoutDeterminer,
        ECouponLayoutDeterminer,
        CouponLayoutDeterminer,
    )
}
