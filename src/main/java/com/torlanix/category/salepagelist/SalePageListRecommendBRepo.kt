/*
 * Reads the product recommendation config and decides whether the sale page list's recommendation
 * B slot is on, which source type it uses, and what products that source returns for one category.
 * The config, type and enabled flag are each computed once per instance, so this instance does not
 * see later config changes.
 */
package com.torlanix.category.salepagelist

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

@StabilityInferred(parameters = 0)
class SalePageListRecommendBRepo(
    val context: Context,
    val categoryId: String
) {

    val configPrefs by ConfigDelegate(
        lazy {
            ProductRecommendationConfigPrefs(context)
        }
    )

    private val configLazy = lazy {
        // Throws a null pointer exception if the delegate yields null, but only on first use of
        // getConfig, the type or the enabled flag.
        configPrefs!!.getConfig()
    }
    private val typeLazy = lazy {
        val sourceType =
            configLazy.value.data?.page?.salePageList?.placement?.recommendationB?.sourceType
        // Any missing level on this config path gives a null source type, which is still passed to
        // from.
        ThirdPartyRecommendType.from(sourceType)
    }

    // Requires the global switch, the sale page list recommendation B switch and an enabled SDK
    private val enabledLazy = lazy {
        // A missing data, page or placement level counts as disabled, because null == true is
        // false. The SDK check reads the cached type, so it also triggers typeLazy.
        configLazy.value.data?.isEnable == true &&
            configLazy.value.data
                ?.page
                ?.salePageList
                ?.placement
                ?.recommendationB
                ?.isEnable == true &&
            with(ThirdPartyRecommendType) { getRecommendType().isSdkEnable() }
    }

    fun getConfig() = configLazy.value

    /**
     * Falls back to an empty wrapper when the type gives no repository. Exceptions from
     * fetchByCategory reach the caller.
     */
    suspend fun getRecommendProducts() = with(ThirdPartyRecommendType) { getRecommendType().getRepo(context) }
        ?.fetchByCategory(categoryId) ?: RecommendProductWrapper()

    fun getRecommendType() = typeLazy.value

    fun isRecommendEnabled() =
        enabledLazy.value
}
