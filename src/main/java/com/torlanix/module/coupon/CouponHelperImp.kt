/*
 * Classifies coupon data from two models, PhpCouponItem and CouponCheckData, by their type and
 * kind strings, and checks usage limits and date windows. Each type check passes the input through
 * StringUtils.toLowerCaseDefault and compares the result with a lowercase literal. Date checks use
 * the server clock read through serverTime, not the device clock.
 */
package com.torlanix.module.coupon

import com.torlanix.MigrationUtils
import com.torlanix.TorlaNixApp
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.bffmodel.coupon.CouponCheckData
import com.torlanix.data.model.php.PhpCouponItem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CouponHelperImp {
    /**
     * Re-read from the server time helper on every access, so two reads can differ.
     */
    val serverTime: Long
        get() = MigrationUtils.getServerTimeHelper().getServerTime()

    /**
     * A linear scan that returns the first item whose coupon kind passes isAppFirstDownload and
     * ignores later matches. A null list or no match yields null.
     */
    fun findAppFirstDownloadItem(
        items: ArrayList<PhpCouponItem>?
    ): PhpCouponItem? {
        if (items != null) {
            for (item in items) {
                val couponKind = item.coupon.kind
                if (isAppFirstDownload(couponKind)) {
                    return item
                }
            }
        }
        return null
    }

    fun findAppFirstDownloadData(
        items: List<CouponCheckData>?
    ): CouponCheckData? {
        if (items != null) {
            for (item in items) {
                if (isAppFirstDownload(item.couponType)) {
                    return item
                }
            }
        }
        return null
    }

    fun getDateFormatPattern(): String = TorlaNixApp
        .getResources2().getString(com.torlanix.R.string.date_format_yyyy_mm_dd_hh_mm_ss)

    /**
     * A strict comparison: count_limit 5 with usage_limit 5 gives false, and 6 with 5 gives true.
     */
    fun hasRemainingUsage(item: PhpCouponItem): Boolean =
        item.coupon.count_limit > item.coupon.usage_limit

    fun isFamilyCoupon(couponType: String): Boolean =
        "familycoupon" == StringUtils.toLowerCaseDefault(couponType)

    fun isFamilyFamiportCoupon(couponType: String): Boolean =
        "familyfamiport" == StringUtils.toLowerCaseDefault(couponType)

    fun isTorlanixCoupon(couponType: String): Boolean =
        "torlanix" == StringUtils.toLowerCaseDefault(couponType)

    fun isShopCoupon(couponType: String): Boolean =
        "shop" == StringUtils.toLowerCaseDefault(couponType)

    fun isShopSingleCodeCoupon(couponType: String): Boolean =
        "shopsinglecode" == StringUtils.toLowerCaseDefault(couponType)

    /**
     * True only when the string matches none of the five recognised types. For example, "shop"
     * gives false, while "gift" gives true.
     */
    fun isOtherCouponType(couponType: String): Boolean =
        !isTorlanixCoupon(couponType) &&
            !isShopCoupon(couponType) &&
            !isFamilyFamiportCoupon(couponType) &&
            !isFamilyCoupon(couponType) &&
            !isShopSingleCodeCoupon(couponType)

    /**
     * 判斷這張優惠券是否已有被領取的資格
     */
    fun isNowInRange(startDateTime: Long, endDateTime: Long): Boolean {
        // The clock is read once, so both bounds are checked against the same instant. Both ends
        // are inclusive: start 100, end 200 and server time 200 is in range.
        val serverTime = serverTime
        return startDateTime <= serverTime && serverTime <= endDateTime
    }

    /**
     * 取得現在的server端可時間與優惠券的可下載日期來比較假期之間
     */
    fun isInValidPeriod(item: PhpCouponItem): Boolean {
        return try {
            val serverTime = serverTime
            // Each date string is parsed with the pattern from resources, in the default locale
            // and time zone. A string that does not fit the pattern throws ParseException, and the
            // catch turns that into false.
            val startDateTime = SimpleDateFormat(
                getDateFormatPattern(), Locale.getDefault()
            ).parse(item.start_date)?.time
            val endDateTime = SimpleDateFormat(
                getDateFormatPattern(), Locale.getDefault()
            ).parse(item.end_date)?.time

            if (startDateTime != null && endDateTime != null) {
                startDateTime <= serverTime && serverTime <= endDateTime
            } else {
                false
            }
        } catch (e: ParseException) {
            e.stackTrace
            false
        }
    }

    fun isAppFirstDownload(couponKind: String): Boolean =
        "appfirstdownload" == StringUtils.toLowerCaseDefault(couponKind)

    /**
     * True for four kind values, matched after case normalising. A null coupon yields false.
     */
    fun isOpenCardKind(item: PhpCouponItem): Boolean {
        val couponKind = item.coupon
        if (couponKind != null) {
            return when (StringUtils.toLowerCaseDefault(couponKind.kind)) {
                "opencard", "birthday", "vip", "locationwizard" -> true
                else -> false
            }
        }
        return false
    }

    fun isTypeIdOne(item: PhpCouponItem): Boolean = item.coupon.type_id == 1

    fun isTypeIdZero(item: PhpCouponItem): Boolean = item.coupon.type_id == 0
}
