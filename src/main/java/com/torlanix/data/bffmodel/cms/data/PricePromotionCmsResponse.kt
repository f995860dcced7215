package com.torlanix.data.bffmodel.cms.data

import java.math.BigDecimal

/**
 * A promotion price of a product in a CMS module's data; times are epoch milliseconds.
 */
data class PricePromotionCmsResponse(
    val promotionEngineId: Long? = null,
    val label: String? = null,
    val price: BigDecimal? = null,
    val memberCollectionId: String? = null,
    val startDateTime: Long? = null,
    val endDateTime: Long? = null,
)
