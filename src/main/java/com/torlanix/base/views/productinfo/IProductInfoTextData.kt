package com.torlanix.base.views.productinfo

import java.math.BigDecimal

/**
 * The text of a product as a product row shows it: its sale page id, title, subtitle, price and
 * suggested (list) price.
 */
interface IProductInfoTextData {
    val salePageId: Int

    fun getTitle(): String?

    val subtitle: String?

    val price: BigDecimal

    val suggestPrice: BigDecimal
}
