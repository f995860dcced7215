/*
 * Exposes the tag-category "recommendation A" slot of the product recommendation config. It
 * provides the slot's embed rule, an enabled flag, and a product fetch from the third-party source
 * named by the slot's sourceType. Each value is a lazy property computed once per instance from
 * one config snapshot. Fetching falls back to an empty wrapper when there is no source or no
 * result.
 */
package com.torlanix.category.tagcategory.repo

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.category.tagcategory.data.EmbedRuleWrapper
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

/**
 * "推薦A" 配置（含嵌入規則）與第三方推薦來源。
 */
@StabilityInferred(parameters = 0)
class TagCategoryRecommendARepo(
    private val context: Context,
) {

    private val configPrefs: ProductRecommendationConfigPrefs by
        ConfigDelegate(lazy { ProductRecommendationConfigPrefs(context) })

    /**
     * Read once on first access, so every property below works from this single snapshot.
     */
    private val recommendationConfig: ProductRecommendationConfig by lazy { configPrefs.getConfig() }

    val embedRule: EmbedRuleWrapper by lazy {
        val pageConfig = recommendationConfig.data?.page?.tagCategory
        val recommendA = pageConfig?.placement?.recommendationA
        // Any null link in the chain yields -1 for that field, e.g. a missing recommendationA
        // gives EmbedRuleWrapper(-1, -1).
        EmbedRuleWrapper(
            recommendA?.additionalInfo?.embeddedFirstRow ?: -1,
            recommendA?.additionalInfo?.embeddedInterval ?: -1,
        )
    }

    private val thirdPartyType: ThirdPartyRecommendType by lazy {
        val tag = recommendationConfig.data
            ?.page
            ?.tagCategory
            ?.placement
            ?.recommendationA
            ?.sourceType
        ThirdPartyRecommendType.from(tag)
    }

    /**
     * 推薦 A 是否啟用：config 總開關 ∧ A 子區塊開關 ∧ 第三方 SDK 啟用。
     */
    val isRecommendAEnabled: Boolean by lazy {
        // == true counts null as false, and && short-circuits, so thirdPartyType and isSdkEnable
        // are evaluated only once both config flags are true.
        recommendationConfig.data?.isEnable == true &&
            recommendationConfig.data
                ?.page
                ?.tagCategory
                ?.placement
                ?.recommendationA
                ?.isEnable == true &&
            with(ThirdPartyRecommendType) { thirdPartyType.isSdkEnable() }
    }

    /**
     * 透過第三方推薦 repo 依 tags 取得推薦商品；無可用來源或無結果時回傳空的 wrapper。
     */
    suspend fun getRecommendProducts(tags: List<String>): RecommendProductWrapper {
        // with(ThirdPartyRecommendType) brings that object's extension members into scope; a null
        // repo ends the call with an empty wrapper.
        val repo = with(ThirdPartyRecommendType) { thirdPartyType.getRepo(context) }
            ?: return RecommendProductWrapper()
        return repo.fetchByTags(tags) ?: RecommendProductWrapper()
    }

    companion object
}
