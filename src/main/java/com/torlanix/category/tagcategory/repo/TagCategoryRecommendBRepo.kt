/*
 * Does the same job as the recommendation A repo for the "recommendation B" slot of the
 * tag-category config, but has no embed rule. The enabled flag and the third-party source are
 * lazy, computed once per instance from one config snapshot. Fetching falls back to an empty
 * wrapper when there is no source or no result.
 */
package com.torlanix.category.tagcategory.repo

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

/**
 * "推薦B" 配置與第三方推薦來源。
 */
@StabilityInferred(parameters = 0)
class TagCategoryRecommendBRepo(
    private val context: Context,
) {

    private val configPrefs: ProductRecommendationConfigPrefs by
        ConfigDelegate(lazy { ProductRecommendationConfigPrefs(context) })

    /**
     * Read once on first access, so later config changes are not seen by this instance.
     */
    private val recommendationConfig: ProductRecommendationConfig by lazy { configPrefs.getConfig() }

    private val thirdPartyType: ThirdPartyRecommendType by lazy {
        val tag = recommendationConfig.data
            ?.page
            ?.tagCategory
            ?.placement
            ?.recommendationB
            ?.sourceType
        ThirdPartyRecommendType.from(tag)
    }

    /**
     * 推薦 B 是否啟用：config 總開關 ∧ B 子區塊開關 ∧ 第三方 SDK 啟用。
     */
    val isRecommendBEnabled: Boolean by lazy {
        // Null flags count as false, and short-circuiting leaves thirdPartyType unresolved unless
        // both config flags are true.
        recommendationConfig.data?.isEnable == true &&
            recommendationConfig.data
                ?.page
                ?.tagCategory
                ?.placement
                ?.recommendationB
                ?.isEnable == true &&
            with(ThirdPartyRecommendType) { thirdPartyType.isSdkEnable() }
    }

    /**
     * 透過第三方推薦 repo 依 tags 取得推薦商品；無可用來源或無結果時回傳空的 wrapper。
     */
    suspend fun getRecommendProducts(tags: List<String>): RecommendProductWrapper {
        val repo = with(ThirdPartyRecommendType) { thirdPartyType.getRepo(context) }
            ?: return RecommendProductWrapper()
        // This slot calls fetchByTagList rather than fetchByTags; a null result becomes an empty
        // wrapper, as a null repo does above.
        return repo.fetchByTagList(tags) ?: RecommendProductWrapper()
    }
}
