/*
 * Holds a brand page's display settings; every field except brandDisplayName falls back to an
 * empty value, null or false when omitted.
 */
package com.torlanix.productbrand.category.wrapper

import com.torlanix.category.OrderByEnum

data class BrandPageSettingWrapper(
    val brandDisplayName: String,
    val brandLogo: String = "",
    val brandImage: String = "",
    val defaultSort: OrderByEnum? = null,
    val promotionList: List<BrandPromotionData> = emptyList(),
    val isAdvanceFilterEnable: Boolean = false
)
