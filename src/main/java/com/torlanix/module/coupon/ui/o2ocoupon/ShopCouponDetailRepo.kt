/*
 * Loading and taking a coupon return Flowables for the caller to subscribe to. isPromotionShared
 * reads the mark that markPromotionShared records from a coupon item.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import io.reactivex.Flowable

/** What a store coupon's detail ([ShopCouponDetailPresenter]) loads, takes and remembers. */
interface ShopCouponDetailRepo {
    fun getCouponDetail(mCouponId: Long): Flowable<PhpCouponList>
    fun takeCoupon(mCouponId: Long): Flowable<PhpCouponTakeResponse>
    fun isPromotionShared(): Boolean
    fun markPromotionShared(item: PhpCouponItem)
}
