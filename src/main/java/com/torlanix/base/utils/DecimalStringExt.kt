package com.torlanix.base.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** The number with [digits] decimals, rounded half up (4.45 with 1 decimal is "4.5"). */
fun Double.toDecimalString(digits: Int): String =
    BigDecimal.valueOf(this).setScale(digits, RoundingMode.HALF_UP).toPlainString()
