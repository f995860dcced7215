package com.torlanix.thirdpartyrecommend.data

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

/**
 * Every field has a default, so an empty wrapper can be built with no arguments and shows no title
 * or products.
 */
data class RecommendProductWrapper(
    val title: String = "",
    val products: List<ProductCardEntity> = emptyList(),
    val tracking: RecommendProductTrackingInfo = RecommendProductTrackingInfo(),
    val copyRight: String = "",
)
