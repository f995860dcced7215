/*
 * Turns a third-party recommendation response into a wrapper of product cards. Each recommended
 * sale page id is fetched in its own coroutine on the IO dispatcher, and the code waits for all of
 * them before mapping, reordering, filtering and optionally capping the results. The continuation
 * helpers let a subclass end a suspended request with a result, or with an empty wrapper on
 * timeout or failure. Recommendation settings are read from preferences once, or a default config
 * is used.
 */
package com.torlanix.thirdpartyrecommend.repo

import android.content.Context
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.base.config.data.ConfigDelegate
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.module.base.R
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import com.torlanix.thirdpartyrecommend.data.ThirdPartyResponseWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

open class BaseRepo(val context: Context) {
    private val configDelegate = ConfigDelegate(lazy { ProductRecommendationConfigPrefs(context) })
    val configPrefs by configDelegate

    /**
     * Both properties would otherwise compile to a JVM getter named getRecommendationConfig, so
     * this one is renamed to avoid the clash.
     */
    @get:JvmName("recommendationConfigLoaded")
    val recommendationConfig by lazy { configPrefs?.getConfig() ?: ProductRecommendationConfig() }
    val RecommendationConfig: ProductRecommendationConfig
        get() = recommendationConfig

    val analyticsTagCategory get() = context.getString(R.string.fa_tag_category)

    val analyticsSalePage get() = context.getString(R.string.fa_sale_page)

    val analyticsSalePageCategory get() = context.getString(R.string.fa_sale_page_category)

    val analyticsSearch get() = context.getString(R.string.fa_search)

    val analyticsSearchTag get() = context.getString(R.string.fa_search)

    fun emptyRecommendProductWrapper() = RecommendProductWrapper()

    /**
     * With no argument it resumes with an empty wrapper, which is what the two helpers below rely
     * on.
     */
    fun CancellableContinuation<in RecommendProductWrapper>.resumeResult(
        result: RecommendProductWrapper = emptyRecommendProductWrapper()
    ) {
        // A continuation that was already resumed or cancelled is no longer active, so a late
        // second result is dropped rather than resumed twice.
        if (isActive) {
            resume(result)
        }
    }

    /** Resumes with the empty result (no response in time). */
    fun CancellableContinuation<in RecommendProductWrapper>.resumeWithEmpty() = resumeResult()

    /** Resumes with the empty result (the request failed). */
    fun CancellableContinuation<in RecommendProductWrapper>.cancelResult() = resumeResult()

    /** The service's answer as the product cards' wrapper (genRecommendProductWrapper). */
    suspend fun processResponse(
        wrapper: ThirdPartyResponseWrapper,
        viewFrom: String,
        contentSource: String,
        includeSalePageGroup: Boolean,
    ): RecommendProductWrapper = wrapper.genRecommendProductWrapper(viewFrom, contentSource, includeSalePageGroup)

    suspend fun ThirdPartyResponseWrapper.genRecommendProductWrapper(
        viewFrom: String,
        contentSource: String,
        includeSalePageGroup: Boolean,
        limitQty: Int? = null,
    ): RecommendProductWrapper {
        val title = title
        // Duplicates are removed before fetching, so ids [A, B, A] cause two requests, not three.
        val tempWrapper = getSalePageList(productIds.distinct(), includeSalePageGroup, limitQty)
        val trackingInfo = RecommendProductTrackingInfo(
            contentSource = contentSource,
            recommendationId = recommendationId,
            viewFrom = viewFrom,
            customInfo = customInfo
        )

        return RecommendProductWrapper(title, tempWrapper, trackingInfo, copyRight)
    }

    private suspend fun getSalePageList(
        salePageIds: List<String>,
        includeSalePageGroup: Boolean,
        limitQty: Int?,
    ): List<ProductCardEntity> {
        val jobs = mutableListOf<Job>()
        val list = mutableListOf<CmsSalePage.Data>()
        salePageIds.forEach { salePageId ->
            val job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val resp =
                        WebApiClient.getSalePageListByIds(
                            NyConfigV2.getShopId(),
                            salePageId,
                            includeSalePageGroup,
                            false
                        )

                    // Only the first item of each response is kept, and the lock is needed because
                    // the jobs add to the list in parallel.
                    resp.data?.let { if (it.isNotEmpty()) it.first()?.let { first -> synchronized(list) { list.add(first) } } }
                } catch (e: Throwable) {
                    // a sale page that fails to load is left out
                }
            }
            jobs.add(job)
        }

        // Sorting and filtering must wait until every request has finished or failed.
        jobs.joinAll()

        val sortedList = list
            .map { cmsSalePage -> ProductCardEntity.from(cmsSalePage) }
            .sortedBy { productCardEntity -> salePageIds.indexOf(productCardEntity.salePageId.toString()) }
            .filter { entity ->
                when {
                    // A sold-out card is kept only when it is coming soon and the coming-soon
                    // feature is enabled. Otherwise it is dropped.
                    entity.isSoldOut && (!entity.isComingSoon || !ProductCardConfig(context).isComingSoonEnabled()) -> false
                    entity.statusDef == SalePageKindDef.Hidden -> false
                    else -> true
                }
            }

        // A null limit keeps every card. With five cards and a limit of 3, the first three are
        // returned.
        return limitQty?.let { sortedList.take(it) } ?: sortedList
    }

    companion object
}
