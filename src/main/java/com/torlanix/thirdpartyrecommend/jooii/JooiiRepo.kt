/*
 * Fetches third-party product recommendations for each screen placement and turns them into
 * RecommendProductWrapper results for suspending callers. Each public fetch method reads its
 * placement's quantity and source id from recommendationConfig, falling back to 30 and an empty
 * id. It then builds one of three request body kinds and passes everything to requestWithTimeout
 * inside suspendCancellableCoroutine. requestWithTimeout runs the API call on an IO scope and
 * races it against a one-second timer, and an AtomicBoolean lets only the first finisher resume
 * the continuation. getJooiiRecommendProducts picks the API endpoint from the body's runtime type.
 */
package com.torlanix.thirdpartyrecommend.jooii

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.IdManager
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.api.FtsApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.JooiiRequestBody
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.base.R
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import com.torlanix.thirdpartyrecommend.data.ThirdPartyResponseWrapper
import com.torlanix.thirdpartyrecommend.repo.BaseRepo
import com.torlanix.thirdpartyrecommend.repo.ThirdPartyRecommendRepo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

@StabilityInferred(parameters = 1)
class JooiiRepo(context: Context) : BaseRepo(context), ThirdPartyRecommendRepo {

    override val sourceName = "Powered by jooii - 91APP Retail AI"

    /**
     * Tag category, placement A carousel: the tags go out as a W2i body and analytics use
     * analyticsTagCategory with view type "TagCategory".
     */
    override suspend fun fetchByTags(tags: List<String>): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_a_carousel)
            // The safe-call chain falls back to 30 if any level of the config is null, not only
            // the final quantity.
            val quantity = recommendationConfig.data?.page?.tagCategory?.placement?.recommendationA?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.tagCategory?.placement?.recommendationA?.sourceInfo?.sourceId ?: ""
            val requestBody = W2iRequestBody(tags)
            requestWithTimeout(continuation, contentType, analyticsTagCategory, quantity, modeId, "TagCategory", requestBody, true)
        }
    }

    /**
     * Search page, placement A: the request is built from the current user's identity rather than
     * any input.
     */
    override suspend fun fetchDefaultRecommend(): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_a_carousel)
            val quantity = recommendationConfig.data?.page?.searchPage?.placement?.recommendationA?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.searchPage?.placement?.recommendationA?.sourceInfo?.sourceId ?: ""
            val requestBody = createUserRequestBody()
            requestWithTimeout(continuation, contentType, analyticsSearch, quantity, modeId, "Search", requestBody, true)
        }
    }

    /**
     * Sale page list, placement B grid. categoryId is not sent; the body identifies only the user.
     */
    override suspend fun fetchByCategory(categoryId: String): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_b_grid)
            val quantity = recommendationConfig.data?.page?.salePageList?.placement?.recommendationB?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.salePageList?.placement?.recommendationB?.sourceInfo?.sourceId ?: ""
            val requestBody = createUserRequestBody()
            requestWithTimeout(continuation, contentType, analyticsSalePageCategory, quantity, modeId, "SalePageCategory", requestBody, true)
        }
    }

    /**
     * Same request as fetchByTags but for placement B, with the grid content type.
     */
    override suspend fun fetchByTagList(tags: List<String>): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_b_grid)
            val quantity = recommendationConfig.data?.page?.tagCategory?.placement?.recommendationB?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.tagCategory?.placement?.recommendationB?.sourceInfo?.sourceId ?: ""
            val requestBody = W2iRequestBody(tags)
            requestWithTimeout(continuation, contentType, analyticsTagCategory, quantity, modeId, "TagCategory", requestBody, true)
        }
    }

    /**
     * Sale page list, placement A carousel. As in fetchByCategory, categoryId is not sent.
     */
    override suspend fun fetchByCategoryList(categoryId: String): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_a_carousel)
            val quantity = recommendationConfig.data?.page?.salePageList?.placement?.recommendationA?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.salePageList?.placement?.recommendationA?.sourceInfo?.sourceId ?: ""
            val requestBody = createUserRequestBody()
            requestWithTimeout(continuation, contentType, analyticsSalePageCategory, quantity, modeId, "SalePageCategory", requestBody, true)
        }
    }

    /**
     * Product page, placement B: an I2i body carrying the sale page id as a string.
     */
    override suspend fun fetchBySalePage(wrapper: SalePageWrapper): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_b_carousel)
            val quantity = recommendationConfig.data?.page?.productPage?.placement?.recommendationB?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.productPage?.placement?.recommendationB?.sourceInfo?.sourceId ?: ""
            val requestBody = I2iRequestBody(wrapper.salePageId.toString())
            requestWithTimeout(continuation, contentType, analyticsSalePage, quantity, modeId, "SalePage", requestBody, true)
        }
    }

    /**
     * Same request shape as fetchBySalePage but for placement A, with the A carousel content type.
     */
    override suspend fun fetchBySalePageGroup(wrapper: SalePageWrapper): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_a_carousel)
            val quantity = recommendationConfig.data?.page?.productPage?.placement?.recommendationA?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.productPage?.placement?.recommendationA?.sourceInfo?.sourceId ?: ""
            val requestBody = I2iRequestBody(wrapper.salePageId.toString())
            requestWithTimeout(continuation, contentType, analyticsSalePage, quantity, modeId, "SalePage", requestBody, true)
        }
    }

    /**
     * The single keyword is wrapped in a one-element list so it can reuse the tag-based W2i body.
     */
    override suspend fun fetchByKeyword(keyword: String): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            val contentType = context.getString(R.string.fa_recommendation_product_a_grid)
            val quantity = recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.sourceInfo?.quantity ?: 30
            val modeId = recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.sourceInfo?.sourceId ?: ""
            val requestBody = W2iRequestBody(listOf(keyword))
            requestWithTimeout(continuation, contentType, analyticsSearchTag, quantity, modeId, "SearchNoResult", requestBody, true)
        }
    }

    /**
     * The caller supplies content type, view source and mode id. The API is always asked for 30
     * items, qty is passed on separately as limitQty, and sale page groups are excluded.
     */
    override suspend fun fetchByContent(
        contentType: String,
        viewFrom: String,
        modeId: String,
        qty: Int?
    ): RecommendProductWrapper? {
        return suspendCancellableCoroutine { continuation ->
            requestWithTimeout(continuation, contentType, viewFrom, 30, modeId, "CMS", createUserRequestBody(), false, qty)
        }
    }

    /**
     * Returns null when the client returns null or when the body is some other JooiiRequestBody
     * subtype. The shop id is read fresh on each call.
     */
    private suspend fun getJooiiRecommendProducts(
        quantity: Int,
        modeId: String,
        viewType: String,
        requestBody: JooiiRequestBody,
    ): JooiiRecommendProductResponse? {
        return when (requestBody) {
            is I2iRequestBody -> FtsApiClient.getJooiiRecommendProductsI2i(NyConfigV2.getShopId(), quantity, modeId, viewType, requestBody)?.body()
            is W2iRequestBody -> FtsApiClient.getJooiiRecommendProductsW2i(NyConfigV2.getShopId(), quantity, modeId, viewType, requestBody)?.body()
            is P2iRequestBody -> FtsApiClient.getJooiiRecommendProductsP2i(NyConfigV2.getShopId(), quantity, modeId, viewType, requestBody)?.body()
            else -> null
        }
    }

    /**
     * Logged-in users are identified by memberCode tagged "nmc"; everyone else by guid tagged
     * "fvi". Each call creates a new IdManager.
     */
    private fun createUserRequestBody(): P2iRequestBody {
        val isLogin = LoginStatusHelper.isLoggedIn()
        return if (isLogin) {
            P2iRequestBody(IdManager().memberCode, "nmc")
        } else {
            P2iRequestBody(IdManager().guid, "fvi")
        }
    }

    /**
     * Example: modeId "abc" and version "3" give the content-source string followed by "_abc_v3".
     * An empty version leaves the result ending in "_v".
     */
    private fun genContentSource(modeId: String, version: String): String {
        return context.getString(R.string.fa_content_source_jooii) + "_" + modeId + "_v" + version
    }

    /**
     * Completes the continuation exactly once: with the built wrapper if the response arrives
     * within one second, otherwise or on any exception with no result.
     */
    private fun requestWithTimeout(
        continuation: CancellableContinuation<RecommendProductWrapper?>,
        contentType: String,
        viewFrom: String,
        requestQty: Int,
        modeId: String,
        viewType: String,
        requestBody: JooiiRequestBody,
        includeSalePageGroup: Boolean,
        limitQty: Int? = null
    ) {
        val logError = false
        // Set by the timer once it has resumed the caller, so a late response is dropped at the
        // check below.
        var timeout = false
        // Whichever path wins compareAndSet(false, true) resumes the continuation; the others see
        // true and do nothing, which prevents a double resume.
        val resumed = AtomicBoolean(false)
        // Stops the timer from resuming once a response or an error has come in.
        var responseArrive = false
        // The work runs in a new IO scope rather than the caller's scope.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Resumes with no result if the response has not arrived within one second
                async {
                    // async is a child of this launch, so the launched job stays alive for the
                    // full second even when the response comes back sooner.
                    delay(1000)
                    if (!responseArrive && resumed.compareAndSet(false, true)) {
                        timeout = true
                        continuation.resumeResult()
                    }
                }
                val response = getJooiiRecommendProducts(requestQty, modeId, viewType, requestBody)
                responseArrive = true
                // A null response, data or id list gives an empty product list.
                val product = response?.data?.productIds?.map { id ->
                    id.toString()
                } ?: emptyList()
                val fallbackType = response?.data?.fallbackType ?: emptyList()
                val locationId = response?.data?.mode?.modeId ?: modeId
                val version = response?.data?.mode?.version ?: ""
                // Fallback types pair with products by position only when both lists have the same
                // length. Example: ids [5, 7] and types ["a", "b"] give {"5": "a", "7": "b"},
                // while a single type would map both ids to "". Duplicate ids collapse into one
                // key, and the last value wins.
                val extra: Map<String, String> = if (product.size != fallbackType.size) {
                    product.associateWith {
                        ""
                    }
                } else {
                    product.mapIndexed { index, productId ->
                        productId to fallbackType[index]
                    }.toMap()
                }
                // The timer has already resumed the caller with no result, so nothing more is
                // built.
                if (timeout) return@launch
                val thirdPartyResponse = ThirdPartyResponseWrapper(
                    title = response?.data?.title.orEmpty(),
                    productIds = product,
                    copyRight = sourceName,
                    customInfo = mutableMapOf("FallbackTypeMap" to extra)
                )
                // Content source uses the response's mode id, or the requested modeId if the
                // response has none.
                val wrapper = thirdPartyResponse.genRecommendProductWrapper(viewFrom, genContentSource(locationId, version), includeSalePageGroup, limitQty)
                // Each response gets a new tracking UUID.
                wrapper.tracking.uuid = AnalyticsManager.createUUID()
                wrapper.tracking.contentType = contentType
                // Still guarded, because the timer can win the race between the timeout check
                // above and this line.
                if (resumed.compareAndSet(false, true)) continuation.resumeResult(wrapper)
            } catch (e: Throwable) {
                if (logError) {
                    ApiErrorHandler.handleError(e)
                }
                // Any Throwable, including a cancellation thrown by the API call, marks the
                // request finished and resumes the caller with no result unless the timer already
                // did.
                responseArrive = true
                if (resumed.compareAndSet(false, true)) continuation.resumeResult()
            }
        }
    }

    companion object
}
