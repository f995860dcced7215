/*
 * Wraps a Coupon as a row for CouponProductAdapter. By default it reports the COUPON_VIEW type, so
 * the adapter renders it with the coupon row layout.
 */
package com.torlanix.module.coupon.ui.product

import com.torlanix.module.coupon.model.Coupon

class CouponProductCouponWrapper(
    // Only used as the default for itemData.
    data: Coupon = Coupon.Builder().setStatus(Coupon.Status.PRE_LOAD).build(),
    override val itemData: Coupon = data,
    private val itemViewType: Int = CouponProductAdapter.ITEM_POSITION.COUPON_VIEW.position
) : CouponProductWrapper<Coupon> {

    override fun getItemViewType(): Int = itemViewType
}
