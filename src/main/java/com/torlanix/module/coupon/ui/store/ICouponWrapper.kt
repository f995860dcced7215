package com.torlanix.module.coupon.ui.store

import com.torlanix.data.model.php.PhpCouponItem

/**
 * One row of the store coupon list: its view type (0 a coupon ticket, 1 a section header, 2 the
 * show-more button; see StoreCouponListAdapter) and the store coupon it shows.
 */
interface ICouponWrapper {
    fun getType(): Int

    fun getItem(): PhpCouponItem
}

/** A store coupon's ticket row. */
class StoreCouponWrapper(private val item: PhpCouponItem) : ICouponWrapper {
    override fun getType(): Int = 0

    override fun getItem(): PhpCouponItem = item
}

/** The show-more row at the end of the member's store coupons (it opens the coupon list tab). */
class StoreCouponShowMoreWrapper : ICouponWrapper {
    override fun getType(): Int = 2

    override fun getItem(): PhpCouponItem = PhpCouponItem()
}
