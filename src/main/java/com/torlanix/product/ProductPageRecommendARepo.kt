package com.torlanix.product

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

/**
 * Repository for Recommendation A in the product page.
 *
 * Encapsulates the recommendation configuration and third-party recommendation data
 * access used to fetch recommended products.
 */
class ProductPageRecommendARepo(private val context: Context) {

    /**
     * Built lazily so shared preferences are opened only on first access, not during construction.
     */
    private val configPrefs: ProductRecommendationConfigPrefs by ConfigDelegate<ProductRecommendationConfigPrefs>(lazy {
        ProductRecommendationConfigPrefs(context)
    })

    /**
     * Cached recommendation config loaded from [ProductRecommendationConfigPrefs].
     * Used for third-party type resolution and the enabled check.
     */
    val recommendationConfig: ProductRecommendationConfig by lazy {
        // Loaded once per repo instance; config changes saved after the first read are not seen
        // until a new repo is created.
        configPrefs.getConfig()
    }

    /** The third-party recommendation type resolved from the server's SourceType config value. */
    val thirdPartyRecommendType: ThirdPartyRecommendType by lazy {
        // A null source type, from any missing link in the config chain, is still passed to
        // from(), which decides the fallback type.
        ThirdPartyRecommendType.from(
            recommendationConfig.data?.page?.productPage?.placement?.recommendationA?.sourceType,
        )
    }

    /** True when recommendations in general and Recommendation A are enabled and the type supports SDK calls. */
    val isSdkAvailable: Boolean by lazy {
        val recommendationData = recommendationConfig.data
        // Comparing with == true makes a null flag count as disabled, so a missing config turns
        // the SDK off rather than failing.
        recommendationData?.isEnable == true &&
            recommendationConfig.data?.page?.productPage?.placement?.recommendationA?.isEnable == true &&
            with(ThirdPartyRecommendType) { thirdPartyRecommendType.isSdkEnable() }
    }

    /**
     * Fetches recommended products from the third-party recommendation repository.
     *
     * Returns an empty [RecommendProductWrapper] when no repository exists for the current
     * [thirdPartyRecommendType] or the repository returns no result.
     *
     * @param salePageWrapper The wrapper containing the current sale page and its variations.
     * @return RecommendProductWrapper containing recommended products, or empty.
     */
    suspend fun getRecommendProducts(
        salePageWrapper: SalePageWrapper,
    ): RecommendProductWrapper {
        // Both a missing repo and a null fetch result give an empty wrapper, so callers never
        // receive null. Recommendation A fetches by sale page group.
        val repo = with(ThirdPartyRecommendType) { thirdPartyRecommendType.getRepo(context) } ?: return RecommendProductWrapper()
        return repo.fetchBySalePageGroup(salePageWrapper) ?: RecommendProductWrapper()
    }
}
