package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * @property price 現價
 * @property suggestPrice 原價
 * @property promotionLabel 優惠活動名稱
 */
data class DiscountPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val promotionLabel: String? = null
)
