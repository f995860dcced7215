/*
 * Decides whether the search page shows its first recommendation slot, and fetches that slot's
 * products from a third-party recommendation source. The config is read from prefs lazily, only
 * once, and the source type and the enabled flag are each derived from it once. A single instance
 * therefore does not see config changes made after the first read.
 */
package com.torlanix.search

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType.Companion.getRepo
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType.Companion.isSdkEnable
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

class SearchPageRecommendARepo(
    private val context: Context
) {
    private val configPrefs: ProductRecommendationConfigPrefs by ConfigDelegate(lazy {
        ProductRecommendationConfigPrefs(context)
    })

    private val recommendConfig = lazy {
        configPrefs.getConfig()
    }
    fun getRecommendConfig(): ProductRecommendationConfig = recommendConfig.value

    private val recommendType = lazy {
        ThirdPartyRecommendType.from(
            getRecommendConfig().data?.page?.searchPage?.placement?.recommendationA?.sourceType
        )
    }

    fun getRecommendType() = recommendType.value

    /**
     * True only when the global flag, the search-page slot flag and the SDK for the source type
     * are all enabled. Elvis binds tighter than &&, so any missing config node counts as false.
     */
    private val enabled = lazy {
        getRecommendConfig().data?.isEnable ?: false &&
            getRecommendConfig().data?.page?.searchPage?.placement?.recommendationA?.isEnable ?: false &&
            getRecommendType().isSdkEnable()
    }
    fun isEnabled() = enabled.value

    /**
     * Returns an empty wrapper when the source type has no repo.
     */
    suspend fun getRecommendProducts(): RecommendProductWrapper {
        return getRecommendType().getRepo(context)?.fetchDefaultRecommend()
            ?: RecommendProductWrapper()
    }
}
