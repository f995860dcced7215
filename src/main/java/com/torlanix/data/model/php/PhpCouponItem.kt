package com.torlanix.data.model.php

import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_getSidebarQuery
import com.torlanix.graphql.api.CouponListPageQuery
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One entry of a shop-coupon feed: the coupon, the shop and picture it belongs to, and the
 * period (start_date / end_date, "yyyy-MM-dd HH:mm:ss") in which it can be taken.
 */
class PhpCouponItem() {
    var coupon: PhpCouponElement = PhpCouponElement()
    var shop: Shop = Shop()
    var content: Content = Content()
    var start_date: String = ""
    var end_date: String = ""

    /** The sidebar's coupon feed entry (GraphQL), whose limits arrive as strings. */
    constructor(item: Android_getSidebarQuery.Feed) : this() {
        coupon = PhpCouponElement().also { c ->
            c.kind = item.coupon?.kind.orEmpty()
            c.count_limit = item.coupon?.countLimit?.toIntOrNull() ?: 0
            c.usage_limit = item.coupon?.usageLimit?.toIntOrNull() ?: 0
            c.isEnabled = item.coupon?.isEnabled.toBoolean()
        }
        start_date = format(item.startDate)
        end_date = format(item.endDate)
    }

    /** The coupon list page's store coupon feed entry (GraphQL), whose limits arrive as strings. */
    constructor(item: CouponListPageQuery.Feed) : this() {
        coupon = PhpCouponElement().also { c ->
            c.id = item.id?.toLongOrNull() ?: 0
            c.name = item.coupon?.name.orEmpty()
            c.kind = item.coupon?.kind.orEmpty()
            c.type = item.coupon?.type.orEmpty()
            c.count_limit = item.coupon?.countLimit?.toIntOrNull() ?: 0
            c.usage_limit = item.coupon?.usageLimit?.toIntOrNull() ?: 0
            c.isEnabled = item.coupon?.isEnabled.toBoolean()
            c.user_take_status = item.coupon?.userTakeStatus ?: false
            c.user_usage_status = item.coupon?.userUsageStatus ?: false
            c.use_start_date = format(item.coupon?.useStartDate)
            c.use_end_date = format(item.coupon?.useEndDate)
        }
        shop = Shop().also { it.title = item.shop?.title.orEmpty() }
        content = Content().also { it.uuid = item.content?.uuid }
        start_date = format(item.startDate)
        end_date = format(item.endDate)
    }

    class Shop {
        var id: Int = 0
        var title: String = ""
    }

    class Content {
        var uuid: String? = null
    }

    private companion object {
        fun format(timestamp: NyTimestamp?): String =
            timestamp?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(it.timestampMillis)) }.orEmpty()
    }
}
