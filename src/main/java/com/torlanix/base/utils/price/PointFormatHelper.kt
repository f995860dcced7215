/*
 * Formats point amounts as grouped digits, either alone, joined with a price formatted by
 * PriceFormatHelper, or shortened when they reach a million.
 */
package com.torlanix.base.utils.price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object PointFormatHelper {
    /**
     * 將點數格式化 至千分位呈現，格式為 000,000,000
     */
    @JvmStatic
    fun formatPoint(point: Int): String {
        return DecimalFormat("#,###").format(point)
    }

    /**
     * 產生點數與金額的文字敘述
     * # 若有使用點數（`point != 0`），
     * 兼使用點數與金額時，格式為「点数 + 金額」，反之，只使用點数，格式為「点数」。
     * # 若無使用點數（`point == 0`），格式為「金額」。
     */
    @JvmStatic
    fun formatPointWithPrice(point: Int, pointText: String, price: BigDecimal): String {
        return when {
            point == 0 -> PriceFormatHelper.parse(price).format().toString()
            // compareTo ignores scale, so a price of 0.00 also lands here; pointText gets the raw
            // Int here but the grouped String in the last branch.
            price.compareTo(BigDecimal.ZERO) == 0 -> String.format(pointText, point)
            else -> "${String.format(pointText, formatPoint(point))} + ${PriceFormatHelper.parse(price).format()}"
        }
    }

    /**
     * 格式化較大點數，超過 100萬，簡潔化呈現
     */
    @JvmStatic
    fun formatPointCompact(point: Int, isZhLang: Boolean): String {
        val (format, thresh, scale) =
            when (isZhLang) {
                true -> Triple("%,.0f", 10000, 0) // 1萬
                else -> Triple("%,.2f", 1000000, 2) // 1M
            }
        return when {
            point < 1_000_000 -> formatPoint(point)
            else -> {
                // Below one million nothing is shortened; e.g. 1,234,567 gives 123 for zh (divided
                // by 10,000, rounded down) or 1.23 otherwise, with no unit appended.
                val num = BigDecimal(point).divide(BigDecimal(thresh), scale, RoundingMode.DOWN)
                String.format(format, num)
            }
        }
    }
}
