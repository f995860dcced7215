/*
 * Holds one order row: a normal item, a gift or a sold-out item.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import java.math.BigDecimal

data class Product(
    override val type: ProductType,
    val title: String,
    val qty: Int,
    val totalPrice: BigDecimal
) : ProductWrapper
