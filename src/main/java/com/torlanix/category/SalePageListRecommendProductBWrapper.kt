/*
 * Pairs a loading flag with a RecommendProductWrapper. getWrapper builds one from a flag and an
 * optional wrapper, defaulting to a newly constructed RecommendProductWrapper.
 */
package com.torlanix.category

import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

data class SalePageListRecommendProductBWrapper(
    var isLoading: Boolean = true,
    var wrapper: RecommendProductWrapper = RecommendProductWrapper(),
) {
    companion object {
        fun getWrapper(
            isLoading: Boolean,
            recommendWrapper: RecommendProductWrapper = RecommendProductWrapper()
        ) = SalePageListRecommendProductBWrapper(
            isLoading, recommendWrapper
        )
    }
}
