/*
 * Builds product recommendation requests for the Eland API from per-page placement settings and
 * turns the returned product ids into a RecommendProductWrapper. Each suspending fetch method
 * reads the quantity and source id for its page placement, builds a request body, and hands its
 * suspended continuation to requestWithTimeout. requestWithTimeout runs the network call on the IO
 * dispatcher alongside a 3-second timer, and whichever path finishes first resumes the caller.
 * fetchByContent and fetchBySalePage return an empty wrapper without sending any request.
 */
package com.torlanix.thirdpartyrecommend.eland

import android.content.Context
import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.eland.ElandRecommendProductRequestBody
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import com.torlanix.thirdpartyrecommend.data.ThirdPartyResponseWrapper
import com.torlanix.thirdpartyrecommend.repo.BaseRepo
import com.torlanix.thirdpartyrecommend.repo.ThirdPartyRecommendRepo
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ElandRepo(context: Context) : BaseRepo(context), ThirdPartyRecommendRepo {

    override val sourceName: String = ""

    /**
     * Resolved from context on each call, so every Eland placement shows the same localized title.
     */
    private fun recommendationTitle() =
        context.getString(R.string.eland_product_recommendation_title_may_like)

    override suspend fun fetchByContent(
        contentType: String, viewFrom: String, modeId: String, qty: Int?
    ): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    /**
     * Reads the sale page list's recommendationB placement. When the config or placement is
     * missing, count falls back to 30 and the behavior id falls back to a blank string.
     */
    override suspend fun fetchByCategory(categoryId: String): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val recommendInfo =
                recommendationConfig.data?.page?.salePageList
                    ?.placement?.recommendationB
            // Sends one behavior that pairs the configured source id with the category. For
            // example, quantity 12 and category "C1" give count 12 and behaviors [(sourceId,
            // "C1")].
            val requestBody = ElandRecommendProductRequestBody(
                count = recommendInfo?.sourceInfo?.quantity ?: 30,
                behaviors = listOf(
                    ElandRecommendProductRequestBody.Behavior(
                        id = recommendInfo?.sourceInfo?.sourceId ?: "",
                        behavior = categoryId
                    )
                )
            )
            requestWithTimeout(cont, context.getString(com.torlanix.module.base.R.string.fa_recommendation_product_b_grid), analyticsSalePageCategory, recommendationTitle(), requestBody, includeSalePageGroup = true)
        }

    /**
     * Same request shape as fetchByCategory, but it reads recommendationA and labels the result
     * with the A-carousel content type.
     */
    override suspend fun fetchByCategoryList(categoryId: String): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val recommendInfo =
                recommendationConfig.data?.page?.salePageList
                    ?.placement?.recommendationA
            val requestBody = ElandRecommendProductRequestBody(
                count = recommendInfo?.sourceInfo?.quantity ?: 30,
                behaviors = listOf(
                    ElandRecommendProductRequestBody.Behavior(
                        id = recommendInfo?.sourceInfo?.sourceId ?: "",
                        behavior = categoryId
                    )
                )
            )
            requestWithTimeout(cont, context.getString(com.torlanix.module.base.R.string.fa_recommendation_product_a_carousel), analyticsSalePageCategory, recommendationTitle(), requestBody, includeSalePageGroup = true)
        }

    override suspend fun fetchBySalePage(wrapper: SalePageWrapper): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    override suspend fun fetchBySalePageGroup(wrapper: SalePageWrapper): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val recommendInfo =
                recommendationConfig.data?.page?.productPage
                    ?.placement?.recommendationA
            // The sale page id appears twice, as the behavior and as productId. For example,
            // salePageId 1234 sends "1234" in both fields.
            val requestBody = ElandRecommendProductRequestBody(
                count = recommendInfo?.sourceInfo?.quantity ?: 30,
                behaviors = listOf(
                    ElandRecommendProductRequestBody.Behavior(
                        id = recommendInfo?.sourceInfo?.sourceId ?: "",
                        behavior = wrapper.salePageId.toString()
                    )
                ),
                productId = wrapper.salePageId.toString()
            )
            requestWithTimeout(cont, context.getString(com.torlanix.module.base.R.string.fa_recommendation_product_a_carousel), analyticsSalePage, recommendationTitle(), requestBody, includeSalePageGroup = true)
        }

    override suspend fun fetchByKeyword(keyword: String): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val recommendInfo = recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA
            val requestBody = ElandRecommendProductRequestBody(
                count = recommendInfo?.sourceInfo?.quantity ?: 30
            )
            requestWithTimeout(cont, context.getString(com.torlanix.module.base.R.string.fa_recommendation_product_a_grid), analyticsSearchTag, recommendationTitle(), requestBody, includeSalePageGroup = true)
        }

    /**
     * Uses the search page's recommendationA placement and sends only the count, with no
     * behaviors.
     */
    override suspend fun fetchDefaultRecommend(): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val recommendInfo =
                recommendationConfig.data?.page?.searchPage
                    ?.placement?.recommendationA
            val requestBody = ElandRecommendProductRequestBody(
                count = recommendInfo?.sourceInfo?.quantity ?: 30
            )
            requestWithTimeout(cont, context.getString(com.torlanix.module.base.R.string.fa_recommendation_product_a_carousel), analyticsSearch, recommendationTitle(), requestBody, includeSalePageGroup = true)
        }

    override suspend fun fetchByTagList(tags: List<String>): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val recommendInfo =
                recommendationConfig.data?.page?.tagCategory
                    ?.placement?.recommendationB
            // Builds one behavior per tag, each with the same source id. An empty tag list
            // produces an empty behaviors list.
            val requestBody = ElandRecommendProductRequestBody(
                count = recommendInfo?.sourceInfo?.quantity ?: 30,
                behaviors = tags.map {
                    ElandRecommendProductRequestBody.Behavior(
                        id = recommendInfo?.sourceInfo?.sourceId ?: "",
                        behavior = it
                    )
                }
            )
            requestWithTimeout(cont, context.getString(com.torlanix.module.base.R.string.fa_recommendation_product_b_grid), analyticsTagCategory, recommendationTitle(), requestBody, includeSalePageGroup = true)
        }

    /**
     * Same request as fetchByTagList, but it reads recommendationA and reports the A-carousel
     * content type.
     */
    override suspend fun fetchByTags(tags: List<String>): RecommendProductWrapper =
        suspendCancellableCoroutine { cont ->
            val recommendInfo =
                recommendationConfig.data?.page?.tagCategory
                    ?.placement?.recommendationA
            val requestBody = ElandRecommendProductRequestBody(
                count = recommendInfo?.sourceInfo?.quantity ?: 30,
                behaviors = tags.map {
                    ElandRecommendProductRequestBody.Behavior(
                        id = recommendInfo?.sourceInfo?.sourceId ?: "",
                        behavior = it
                    )
                }
            )
            requestWithTimeout(cont, context.getString(com.torlanix.module.base.R.string.fa_recommendation_product_a_carousel), analyticsTagCategory, recommendationTitle(), requestBody, includeSalePageGroup = true)
        }

    // Resumes with an empty result when no response arrives within 3 seconds.
    private fun requestWithTimeout(
        continuation: CancellableContinuation<RecommendProductWrapper>,
        contentType: String,
        viewFrom: String,
        title: String,
        requestBody: ElandRecommendProductRequestBody,
        includeSalePageGroup: Boolean
    ) {
        // timeOut is set only by the timer and is read after parsing, so a result that finishes
        // late is dropped. gotResponse stops the timer from resuming once the call has returned or
        // failed.
        var timeOut = false
        var gotResponse = false
        // This is the single gate on resuming. compareAndSet lets only the first of the timer,
        // success and error paths resume the continuation, so it can never be resumed twice.
        val resumed = AtomicBoolean(false)

        // A new scope on the IO dispatcher runs each request. The caller stays suspended inside
        // suspendCancellableCoroutine until one of the paths below resumes it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The timer is a child of the launched coroutine and runs at the same time as the
                // API call. Because of this, the launch does not complete until the 3-second delay
                // has elapsed, even after a fast response.
                async {
                    delay(3000)
                    if (!gotResponse && resumed.compareAndSet(false, true)) {
                        timeOut = true
                        continuation.resume(emptyRecommendProductWrapper())
                    }
                }

                // Called with the current shop id. A null result or a missing body leaves ids
                // empty, which yields a wrapper with no products rather than the empty fallback
                // wrapper.
                val elandApiResult = FtsApiClient.getElandRecommendProducts(
                    NyConfigV2.getShopId(),
                    requestBody
                )
                gotResponse = true

                val ids = ArrayList<String>()
                // Products with no productId are skipped, and the API order of the rest is kept.
                elandApiResult?.body()?.data?.products?.forEach {
                    it.productId?.let { id -> ids.add(id) }
                }
                // For example, ids ["A", "B"] give {"A": "third_party", "B": "third_party"}. A
                // duplicate id collapses into one map key but still appears twice in ids.
                val fallbackTypeMap = ids.associate { it to "third_party" }

                // Checked only after the result is parsed, so a timeout during parsing still drops
                // the result here. The continuation is resumed at most once, either by the timer
                // or below.
                if (timeOut) return@launch

                val thirdPartyResponseWrapper = ThirdPartyResponseWrapper(
                    title = title,
                    productIds = ids,
                    customInfo = mapOf("FallbackTypeMap" to fallbackTypeMap)
                )
                // Each built wrapper gets a fresh analytics UUID and the caller's content type
                // label, so impressions from separate requests can be told apart.
                val recommendWrapper = thirdPartyResponseWrapper.genRecommendProductWrapper(
                    viewFrom = viewFrom,
                    contentSource = context.getString(com.torlanix.module.base.R.string.fa_content_source_eland),
                    includeSalePageGroup = includeSalePageGroup
                ).apply {
                    tracking.uuid = AnalyticsManager.createUUID()
                    tracking.contentType = contentType
                }

                // If the timer has already resumed the continuation, this does nothing and the
                // built result is discarded.
                if (resumed.compareAndSet(false, true)) continuation.resume(recommendWrapper)
            } catch (t: Throwable) {
                gotResponse = true
                if (resumed.compareAndSet(false, true)) continuation.resume(emptyRecommendProductWrapper())
            }
        }
    }

    companion object
}
