package com.torlanix.base.utils

import java.math.BigDecimal
import java.text.DecimalFormat

object LoyaltyPointFormatter {

    /** Points with thousands separators, e.g. 1234567 as "1,234,567". */
    @JvmStatic
    fun format(point: BigDecimal): String = DecimalFormat("#,###").format(point)

    /** The points left in a batch; none (null) as 0. */
    @JvmStatic
    fun formatBalancePoint(point: BigDecimal?): String = format(point ?: BigDecimal.ZERO)

    /** A transaction's points with their sign, e.g. "+120" or "-50". */
    @JvmStatic
    fun formatTransactionPoint(point: BigDecimal): String = DecimalFormat("+#,###;-#,###").format(point)
}
