/*
 * Holds a third-party recommendation block for a sale page list, with its loading state and an
 * embedding rule given as a first row and an interval.
 */
package com.torlanix.category

import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

data class SalePageListRecommendProductAWrapper(
    var isLoading: Boolean,
    var wrapper: RecommendProductWrapper,
    val embeddedRule: EmbeddedRule
) {
    data class EmbeddedRule(
        val firstRow: Int,
        val interval: Int
    )
}
