/*
 * Reads the stored recommendation config to decide whether recommendation A of the sale page list
 * is enabled and where it is embedded. It also fetches products through the repo of the configured
 * source type. Every config-derived value is lazy, so the prefs are read on first use and then
 * cached.
 */
package com.torlanix.category.salepagelist

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

class SalePageListRecommendARepo(val context: Context, val categoryId: String) {
    private val configPrefs by ConfigDelegate(lazy { ProductRecommendationConfigPrefs(context) })
    /**
     * If configPrefs is null, the !! throws on first access to any value derived from it.
     */
    private val productRecommendationConfig: ProductRecommendationConfig by lazy { configPrefs!!.getConfig() }
    private val recommendType: ThirdPartyRecommendType by lazy {
        ThirdPartyRecommendType.from(productRecommendationConfig.data?.page?.salePageList?.placement?.recommendationA?.sourceType)
    }
    /**
     * True only when the global flag, placement A's flag and the source type's SDK check all hold,
     * and any null makes it false.
     */
    private val recommendEnabled by lazy {
        productRecommendationConfig.data?.isEnable == true &&
            productRecommendationConfig.data?.page?.salePageList?.placement?.recommendationA?.isEnable == true &&
            with(ThirdPartyRecommendType) { recommendType.isSdkEnable() }
    }

    // First embedded row and embedding interval, -1 when not configured
    val recommendationInfo: Pair<Int, Int> by lazy {
        with(productRecommendationConfig.data?.page?.salePageList?.placement?.recommendationA?.additionalInfo) {
            // For example, a first row of 4 with no interval gives Pair(4, -1).
            Pair(this?.embeddedFirstRow ?: -1, this?.embeddedInterval ?: -1)
        }
    }

    fun isRecommendEnabled(): Boolean {
        return recommendEnabled
    }

    suspend fun getRecommendProducts(): RecommendProductWrapper {
        // Does not check isRecommendEnabled, and a null repo falls back to an empty
        // RecommendProductWrapper.
        return with(ThirdPartyRecommendType) { recommendType.getRepo(context) }?.fetchByCategoryList(categoryId) ?: RecommendProductWrapper()
    }
}
