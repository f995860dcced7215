/*
 * Decides whether the search result page's recommendation A slot can use its third-party source,
 * and fetches that source's products for a keyword. The stored config is read once, the source
 * type is derived from its placement entry, and both are cached for the life of the instance.
 * sdkIsEnabled combines the global flag, the placement flag and the type's own SDK check.
 * getRecommendProducts asks the type's repo, falling back to an empty wrapper.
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

class SearchResultPageRecommendARepo(
    private val context: Context
) {
    private val configPrefsDelegate = ConfigDelegate(lazy { ProductRecommendationConfigPrefs(context) })

    private val configPrefs: ProductRecommendationConfigPrefs by configPrefsDelegate

    /**
     * Read on first use only, so later changes to the stored config are not seen by this instance.
     */
    private val recommendationConfig: ProductRecommendationConfig by lazy {
        configPrefs.getConfig()
    }

    private val recommendType: ThirdPartyRecommendType by lazy {
        ThirdPartyRecommendType.from(recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.sourceType)
    }

    val sdkIsEnabled: Boolean by lazy {
        // A null data block or flag counts as disabled, because the test is != true.
        if (recommendationConfig.data?.isEnable != true) {
            return@lazy false
        }

        recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.isEnable == true
            && recommendType.isSdkEnable()
    }

    suspend fun getRecommendProducts(keyword: String): RecommendProductWrapper {
        // This does not consult sdkIsEnabled; a null repo from getRepo yields an empty
        // RecommendProductWrapper.
        return recommendType.getRepo(context)?.let {
            it.fetchByKeyword(keyword)
        } ?: RecommendProductWrapper()
    }
}
