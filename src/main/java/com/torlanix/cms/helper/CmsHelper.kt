/*
 * Static CMS helpers. One turns a colon-separated ratio string into a second-over-first
 * multiplier, falling back to 1.0. The other parses ISO UTC start and end strings and delegates
 * the range check to TimeUtils.isInRange.
 */
package com.torlanix.cms.helper

import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

class CmsHelper {

    companion object {
        @JvmStatic
        fun convertToHeightWidthRatio(cardEdgeScale: CardEdgeScale?): Double {
            if (cardEdgeScale?.ratio == null) return 1.0
            val ratio = cardEdgeScale.ratio ?: ""
            return try {
                val ratioArr = ratio.split(":").map {
                    it.toDouble()
                }
                if (ratioArr.any { it == 0.0 }) return 1.0
                // Example: "16:9" gives 9/16 = 0.5625. A null ratio, "1:0" or "4:3:2" gives 1.0,
                // and a non-numeric part is logged and also gives 1.0.
                if (ratioArr.size == 2) (ratioArr[1] / ratioArr[0]) else 1.0
            } catch (e: Exception) {
                NyCrashlytics.getInstance().logHeightWidthRatioException(e, ratio)
                1.0
            }
        }

        @JvmStatic
        fun isInDate(startTime: String?, endTime: String?): Boolean {
            if (startTime != null && endTime != null) {
                return try {
                    val start: Long = TimeUtils.parseIsoUtc(startTime)
                    val end: Long = TimeUtils.parseIsoUtc(endTime)
                    // A parsed value of 0 counts as invalid; it gives false, as do null inputs and
                    // parse exceptions.
                    if (start == 0L || end == 0L) {
                        false
                    } else {
                        TimeUtils.isInRange(start, end)
                    }
                } catch (e: Exception) {
                    false
                }
            }
            return false
        }

    }
}
