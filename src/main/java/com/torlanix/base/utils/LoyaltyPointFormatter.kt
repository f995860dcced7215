package com.torlanix.base.utils

import java.math.BigDecimal
import java.text.DecimalFormat

object LoyaltyPointFormatter {

    /** Points with thousands separators, e.g. 1234567 as "1,234,567". */
    @JvmStatic
    fun format(point: BigDecimal): String = DecimalFormat("#,###").format(point)
}
