package com.torlanix.module.coupon

import com.torlanix.data.bffmodel.coupon.CouponCheckData
import com.torlanix.base.modulecontract.coupon.ICouponHelper
import com.torlanix.data.model.php.PhpCouponItem

/**
 * The coupon module's helper that CouponApplicationImp lends to the app: the first-download coupon
 * rules of CouponHelperImp under the names the app calls.
 */
object CouponHelper : ICouponHelper {
    private val helper = CouponHelperImp()

    override fun findFirstDownloadCoupon(items: List<CouponCheckData>?): CouponCheckData? =
        helper.findAppFirstDownloadData(items)

    override fun isNowInRange(startDateTime: Long, endDateTime: Long): Boolean =
        helper.isNowInRange(startDateTime, endDateTime)

    override fun pickCoupon(items: ArrayList<PhpCouponItem>?): PhpCouponItem? =
        helper.findAppFirstDownloadItem(items)

    /** A badge announces the picked coupon only while its download period runs (server time). */
    override fun canShowBadge(item: PhpCouponItem): Boolean = helper.isInValidPeriod(item)

    fun isFirstDownloadCoupon(couponKind: String): Boolean = helper.isAppFirstDownload(couponKind)

    /** A store coupon's serial numbers were imported by the shop. */
    fun isImportedSerialNumberType(originType: String): Boolean = originType.equals("imported", ignoreCase = true)

    /** A store coupon's serial numbers were set by the shop itself. */
    fun isCustomSerialNumberType(originType: String): Boolean = originType.equals("custom", ignoreCase = true)

    /** A store coupon whose serial numbers come from neither: the app can't show its code to use. */
    fun isUnknownCouponType(originType: String): Boolean =
        !isImportedSerialNumberType(originType) && !isCustomSerialNumberType(originType)

    /** A coupon the shop hands its members (open card, birthday, VIP, ...): used at a store without taking it. */
    fun isDirectUseCoupon(item: PhpCouponItem): Boolean = helper.isOpenCardKind(item)

    /** A store coupon with serial number lines besides its code. */
    fun hasSerialNumberInfo(item: PhpCouponItem): Boolean =
        listOf(item.coupon.serial_number1, item.coupon.serial_number2, item.coupon.serial_number3).any { !it.isNullOrEmpty() }

    /** None of the coupon is left to take (or it is switched off), as the store coupon list marks it. */
    fun isTakeEnded(item: PhpCouponItem): Boolean = !item.coupon.isEnabled || !helper.hasRemainingUsage(item)

    /** The coupon's taking period runs now (server time). */
    fun isTakeStillOpen(item: PhpCouponItem): Boolean = helper.isInValidPeriod(item)

    /** A first-download coupon that the member must share before taking it. */
    fun isShareRequired(item: PhpCouponItem): Boolean = helper.isTypeIdOne(item)
}
