package com.torlanix.data.model.promotion.helper

import java.util.concurrent.TimeUnit

/**
 * The promotion list's time tags: a promotion "coming to end" ends within the next 24 hours, a
 * "newest" one started within the last 24 hours (times in epoch milliseconds).
 */
object PromotionDiscountUtils {

    private val DAY_MILLIS = TimeUnit.HOURS.toMillis(24)

    @JvmStatic
    fun isEndTimeLessThan24hours(nowMillis: Long, endTimeMillis: Long): Boolean =
        endTimeMillis - nowMillis in 0 until DAY_MILLIS

    @JvmStatic
    fun isStartTimeLessThan24hours(nowMillis: Long, startTimeMillis: Long): Boolean =
        nowMillis - startTimeMillis in 0 until DAY_MILLIS
}
