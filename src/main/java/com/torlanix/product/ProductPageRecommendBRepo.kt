package com.torlanix.product

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

/**
 * Repository for Recommendation B in the product page.
 *
 * It follows the same pattern as [ProductPageRecommendARepo] but uses the
 * recommendationB placement configuration for SDK type and enablement checks.
 *
 * The feature is considered enabled when both the global recommendation config is enabled
 * and Recommendation B's own isEnable flag is true, and the resolved third-party type
 * supports SDK calls.
 */
class ProductPageRecommendBRepo(private val context: Context) {

    /**
     * Wrapped in a lazy delegate so the preferences object is created only when the config is
     * first read.
     */
    private val configPrefs: ProductRecommendationConfigPrefs by ConfigDelegate<ProductRecommendationConfigPrefs>(lazy {
        ProductRecommendationConfigPrefs(context)
    })

    /**
     * Cached recommendation config loaded from [ProductRecommendationConfigPrefs].
     */
    val recommendationConfig: ProductRecommendationConfig by lazy {
        // Read once and cached for the life of this instance; isSdkAvailable and
        // thirdPartyRecommendType both depend on this snapshot.
        configPrefs.getConfig()
    }

    /**
     * The third-party recommendation type for Recommendation B, resolved from
     * the recommendationB SourceType configuration value.
     *
     * This type determines both which repository to use for fetching recommendations
     * and whether SDK calls are supported ([isSdkAvailable]).
     */
    val thirdPartyRecommendType: ThirdPartyRecommendType by lazy {
        // Reads only the recommendationB source type, so A and B can resolve to different
        // third-party types from the same config.
        ThirdPartyRecommendType.from(
            recommendationConfig.data?.page?.productPage?.placement?.recommendationB?.sourceType,
        )
    }

    /**
     * Whether the recommendation SDK is available for Recommendation B.
     *
     * All three conditions must be true for this to be `true`:
     * 1. Global recommendation enabled flag is `true`.
     * 2. Recommendation B's own enabled flag is `true`.
     * 3. The resolved type supports SDK calls.
     */
    val isSdkAvailable: Boolean by lazy {
        val recommendationData = recommendationConfig.data
        // Any null along the config path makes the result false; the global flag is checked first,
        // so the other checks run only when it is enabled.
        recommendationData?.isEnable == true &&
            recommendationConfig.data?.page?.productPage?.placement?.recommendationB?.isEnable == true &&
            with(ThirdPartyRecommendType) { thirdPartyRecommendType.isSdkEnable() }
    }

    /**
     * Fetches recommended products from the third-party recommendation repository for Recommendation B.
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
        val repo = with(ThirdPartyRecommendType) { thirdPartyRecommendType.getRepo(context) } ?: return RecommendProductWrapper()
        // Unlike Recommendation A, this fetches by the single sale page rather than the sale page
        // group; a null result becomes an empty wrapper.
        return repo.fetchBySalePage(salePageWrapper) ?: RecommendProductWrapper()
    }
}
