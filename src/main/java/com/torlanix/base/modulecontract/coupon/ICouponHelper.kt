package com.torlanix.base.modulecontract.coupon

import com.torlanix.data.bffmodel.coupon.CouponCheckData
import com.torlanix.data.model.php.PhpCouponItem

/**
 * The coupon rules the coupon module lends to the rest of the app (CouponApplication.getCouponHelper):
 * the first-download coupon of a list and whether it may still be offered or badged.
 */
interface ICouponHelper {
    /** The first app-first-download coupon of the list, or null. */
    fun findFirstDownloadCoupon(items: List<CouponCheckData>?): CouponCheckData?

    /** Whether the server time now lies within [startDateTime, endDateTime] (both inclusive). */
    fun isNowInRange(startDateTime: Long, endDateTime: Long): Boolean

    /** The coupon of the list that a badge would announce (the app-first-download one), or null. */
    fun pickCoupon(items: ArrayList<PhpCouponItem>?): PhpCouponItem?

    /** Whether a badge may be shown for the picked coupon. */
    fun canShowBadge(item: PhpCouponItem): Boolean
}
