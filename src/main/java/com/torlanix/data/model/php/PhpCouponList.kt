package com.torlanix.data.model.php

import com.torlanix.graphql.api.CouponListPageQuery

/** A shop-coupon feed (the PHP coupon API). */
class PhpCouponList() {
    var feed: ArrayList<PhpCouponItem?> = ArrayList()

    /** The shop's store coupons on offer (the coupon list page's GraphQL feed). */
    constructor(page: CouponListPageQuery.CouponListPage) : this() {
        page.feed.orEmpty().filterNotNull().mapTo(feed) { PhpCouponItem(it) }
    }
}
