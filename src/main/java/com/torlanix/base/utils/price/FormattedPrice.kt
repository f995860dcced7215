package com.torlanix.base.utils.price

import java.math.BigDecimal

/**
 * A price ready for display in one currency: the amount times [exchangeRate], formatted by
 * [priceFormat] (its symbol, separators and digits, rounded half up).
 */
class FormattedPrice(
    private val priceFormat: PriceFormat,
    private val price: BigDecimal,
    private val exchangeRate: BigDecimal,
) {
    private var isDiscount = false

    /** Shows the amount as a discount: a positive amount is written with a minus sign. */
    fun asDiscount(): FormattedPrice = apply { isDiscount = true }

    fun format(): CharSequence {
        val amount = price.multiply(exchangeRate)
        val shown = if (isDiscount && amount.signum() > 0) amount.negate() else amount
        return priceFormat.getDecimalFormat().format(shown)
    }

    override fun toString(): String = format().toString()
}
