/*
 * Fetches product recommendations from the QG SDK for the sale-list, product-page and search
 * placements, and returns an empty result for the other repository entry points. Each active fetch
 * reads a scenario id and quantity from the inherited recommendationConfig, builds a JSON request
 * body and hands the SDK call to requestWithTimeout. That helper races the SDK callback against a
 * one-second timer. A winning response is turned into a ThirdPartyResponseWrapper through Gson,
 * passed through processResponse and tagged for tracking before the suspended caller resumes; a
 * timeout resumes it with an empty result instead.
 */
package com.torlanix.thirdpartyrecommend.appier

import android.content.Context
import com.google.gson.Gson
import com.torlanix.IdManager
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.sdkinfo.UserIdType
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.data.model.recommendprodcut.AppierRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.base.R
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import com.torlanix.thirdpartyrecommend.data.ThirdPartyResponseWrapper
import com.torlanix.thirdpartyrecommend.repo.BaseRepo
import com.torlanix.thirdpartyrecommend.repo.ThirdPartyRecommendRepo
import com.torlanix.thirdpartysdk.AppierService
import com.quantumgraph.sdk.CompletionHandler
import com.quantumgraph.sdk.QG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONArray
import org.json.JSONObject

class AppierRepo(context: Context) : BaseRepo(context), ThirdPartyRecommendRepo {

    companion object {
        /**
         * Number of items requested when neither the caller nor the placement config supplies a
         * quantity.
         */
        private const val DEFAULT_LIMIT = 40

        private fun createQgInstance(context: Context) = QG.getInstance(context)
    }

    /**
     * Defers QG.getInstance until the first request, so constructing the repo does not touch the
     * SDK; Kotlin's default lazy is synchronized, so concurrent first uses get one instance.
     */
    private val qgLazy = lazy { createQgInstance(context) }

    private val qgInstance: QG
        get() = qgLazy.value

    /**
     * Picks the identifier sent to the SDK from the configured userIdType: the outer id for
     * OuterId, the member code for MemberCode. It is evaluated on every read, so a config change
     * applies to the next request.
     */
    private val userId: String
        get() = UserIdType.from(AppierService.sdkOptionInfo?.userIdType).let { type ->
            when (type) {
                UserIdType.OuterId -> NyConfigV2.getOuterId()
                UserIdType.MemberCode -> IdManager().memberCode
            }
        }

    /**
     * Base request body: user_id is added only for a logged-in user, and num is the limit, or 40
     * when limit is null. For example, a logged-in call with limit 12 yields user_id plus num 12,
     * while a guest call yields only num 12.
     */
    private fun buildRequestParams(limit: Int?): JSONObject {
        return JSONObject().apply {
            if (LoginStatusHelper.isLoggedIn()) {
                put("user_id", userId)
            }
            put("num", limit ?: DEFAULT_LIMIT)
        }
    }

    /**
     * Extends the base body with a version-2 filter: an OR over one AND rule holding a single
     * "category contains" condition. The value is wrapped in square brackets inside a string, so
     * categoryId 123 becomes the array entry "[123]".
     */
    private fun buildFilteredRequestParams(limit: Int?, value: String): JSONObject {
        val filterObject = JSONObject().apply {
            put("version", 2)
            put("filterRule", JSONObject().apply {
                put("operator", "OR")
                put("ruleList", JSONArray().apply {
                    put(JSONObject().apply {
                        put("operator", "AND")
                        put("conditionList", JSONArray().apply {
                            put(JSONObject().apply {
                                put("key", "category")
                                put("value", JSONArray().apply {
                                    put("[$value]")
                                })
                                put("operator", "contains")
                            })
                        })
                    })
                })
            })
        }

        return buildRequestParams(limit).apply {
            put("filter", filterObject)
        }
    }

    /**
     * Maps the raw SDK JSON to a ThirdPartyResponseWrapper by round-tripping it through Gson into
     * AppierRecommendResponse. Missing recId or modelId become empty strings, and any parse
     * failure returns a default-constructed wrapper instead of throwing.
     */
    private fun convertAppierResponse(
        appierResponse: JSONObject,
        scenarioId: String,
        title: String
    ): ThirdPartyResponseWrapper {
        return try {
            val response = Gson().fromJson(
                appierResponse.toString(),
                AppierRecommendResponse::class.java
            )
            // Items without a productId are dropped, so ids A, null, B give [A, B].
            val productIds = response.items?.mapNotNull { it.productId } ?: emptyList()
            // Every kept id maps to third_party; duplicate ids collapse to one map key, while
            // productIds keeps both copies.
            val fallbackTypeMap = productIds.associateWith { "third_party" }
            val customInfo = mutableMapOf<String, Any>().apply {
                this["recId"] = response.recId.orEmpty()
                this["modelId"] = response.modelId.orEmpty()
                this["FallbackTypeMap"] = fallbackTypeMap
            }
            ThirdPartyResponseWrapper(
                title = title,
                recommendationId = scenarioId,
                productIds = productIds,
                customInfo = customInfo
            )
        } catch (e: Exception) {
            ThirdPartyResponseWrapper()
        }
    }

    /**
     * Entry points with no QG request resolve at once with an empty wrapper, without contacting
     * the SDK.
     */
    override suspend fun fetchByTags(tags: List<String>): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    override suspend fun fetchDefaultRecommend(): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    override suspend fun fetchByCategory(categoryId: String): RecommendProductWrapper {
        // Suspends until requestWithTimeout calls one of its last two lambdas: success resumes
        // with the processed wrapper, and timeout resumes via resumeWithEmpty.
        return suspendCancellableCoroutine { continuation ->
            val recommendation = recommendationConfig.data?.page?.salePageList?.placement?.recommendationB
            val scenarioId = recommendation?.sourceInfo?.sourceId.orEmpty()
            // A null quantity in the config falls back to 40, so buildRequestParams never receives
            // null here.
            val limit = recommendation?.sourceInfo?.quantity ?: DEFAULT_LIMIT
            requestWithTimeout(context.getString(R.string.fa_recommendation_product_b_grid), true, { responseHandler ->
                qgInstance.getRecommendationWithScenarioId(
                    scenarioId,
                    buildRequestParams(limit),
                    object : CompletionHandler {
                        override fun onComplete(response: JSONObject?) {
                            // Forwards the raw response, which may be null, to
                            // requestWithTimeout's handler, with title and viewFrom left blank.
                            responseHandler(response, scenarioId, "", "")
                        }
                    }
                )
            }, { continuation.resume(it) }, { continuation.resumeWithEmpty() })
        }
    }

    override val sourceName: String
        get() = ""

    override suspend fun fetchByTagList(tags: List<String>): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    /**
     * Sale-list placement A, reported as the A carousel; unlike fetchByCategory, the body carries
     * the category filter built from categoryId.
     */
    override suspend fun fetchByCategoryList(categoryId: String): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val recommendation = recommendationConfig.data?.page?.salePageList?.placement?.recommendationA
            val scenarioId = recommendation?.sourceInfo?.sourceId.orEmpty()
            val limit = recommendation?.sourceInfo?.quantity ?: DEFAULT_LIMIT
            requestWithTimeout(context.getString(R.string.fa_recommendation_product_a_carousel), true, { responseHandler ->
                qgInstance.getRecommendationWithScenarioId(
                    scenarioId,
                    buildFilteredRequestParams(limit, categoryId),
                    object : CompletionHandler {
                        override fun onComplete(response: JSONObject?) {
                            responseHandler(response, scenarioId, "", "")
                        }
                    }
                )
            }, { continuation.resume(it) }, { continuation.resumeWithEmpty() })
        }
    }

    override suspend fun fetchBySalePage(wrapper: SalePageWrapper): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    /**
     * Product-page placement A; uses the SDK overload that also takes the sale page id, as a
     * string, next to the scenario id.
     */
    override suspend fun fetchBySalePageGroup(wrapper: SalePageWrapper): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val recommendation = recommendationConfig.data?.page?.productPage?.placement?.recommendationA
            val scenarioId = recommendation?.sourceInfo?.sourceId.orEmpty()
            val limit = recommendation?.sourceInfo?.quantity ?: DEFAULT_LIMIT
            requestWithTimeout(context.getString(R.string.fa_recommendation_product_a_carousel), true, { responseHandler ->
                qgInstance.getRecommendationWithScenarioId(
                    scenarioId,
                    wrapper.salePageId.toString(),
                    buildRequestParams(limit),
                    object : CompletionHandler {
                        override fun onComplete(response: JSONObject?) {
                            responseHandler(response, scenarioId, "", "")
                        }
                    }
                )
            }, { continuation.resume(it) }, { continuation.resumeWithEmpty() })
        }
    }

    /**
     * Search-result placement A; the request body holds only the base params.
     */
    override suspend fun fetchByKeyword(keyword: String): RecommendProductWrapper {
        return suspendCancellableCoroutine { continuation ->
            val recommendation = recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA
            val scenarioId = recommendation?.sourceInfo?.sourceId.orEmpty()
            val limit = recommendation?.sourceInfo?.quantity ?: DEFAULT_LIMIT
            requestWithTimeout(context.getString(R.string.fa_recommendation_product_a_grid), true, { responseHandler ->
                qgInstance.getRecommendationWithScenarioId(
                    scenarioId,
                    buildRequestParams(limit),
                    object : CompletionHandler {
                        override fun onComplete(response: JSONObject?) {
                            responseHandler(response, scenarioId, "", "")
                        }
                    }
                )
            }, { continuation.resume(it) }, { continuation.resumeWithEmpty() })
        }
    }

    override suspend fun fetchByContent(
        contentType: String,
        viewFrom: String,
        modeId: String,
        qty: Int?
    ): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    /**
     * Calls requestHandler once, giving it a callback for the SDK response, then starts the timer.
     * Whichever side first claims the shared flags under the lock decides whether success or
     * timeout is called for that race.
     */
    private fun requestWithTimeout(
        contentType: String,
        addToGroup: Boolean,
        requestHandler: (responseHandler: (appierResponse: JSONObject?, scenarioId: String, title: String, viewFrom: String) -> Unit) -> Unit,
        success: (RecommendProductWrapper) -> Unit,
        timeout: () -> Unit
    ) {
        // These flags are read and written from the SDK callback thread and from
        // Dispatchers.Default under a shared lock, so only one of the two outcomes runs.
        val lock = Any()
        var responseReceived = false
        var requestTimeout = false

        requestHandler { appierResponse, scenarioId, title, viewFrom ->
            if (synchronized(lock) { if (!requestTimeout) responseReceived = true; responseReceived }) {
                // Conversion and processResponse run on the IO dispatcher, off the SDK callback
                // thread, so success is called from an IO worker.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // A null SDK response counts as an empty result, not an error.
                        if (appierResponse == null) {
                            success(this@AppierRepo.emptyRecommendProductWrapper())
                        } else {
                            val wrapper = convertAppierResponse(appierResponse, scenarioId, title)
                            processResponse(
                                wrapper,
                                viewFrom,
                                context.getString(R.string.fa_content_source_appier),
                                addToGroup
                            ).apply {
                                // Each delivered result gets a fresh tracking UUID and the
                                // placement's content type.
                                tracking.uuid = AnalyticsManager.createUUID()
                                tracking.contentType = contentType
                                success(this)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure in conversion, processResponse or tracking still calls
                        // success with an empty wrapper, so the suspended caller is resumed
                        // instead of left waiting.
                        success(this@AppierRepo.emptyRecommendProductWrapper())
                    }
                }
            }
        }

        // Gives up on the request if no response has arrived within one second
        fun checkRequestTimeOut() {
            // The timer runs in its own scope on Dispatchers.Default with no parent job, so
            // cancelling the caller's coroutine does not stop it.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    // Any exception from delay is swallowed, so the timeout check below still
                    // runs.
                    delay(1000)
                } catch (t: Throwable) {
                }
                // Mirrors the callback's claim: the timer marks a timeout only when no response
                // has been claimed, and calls timeout only then. A reply at 0.4 s has already set
                // responseReceived, so at 1 s this block returns false.
                if (synchronized(lock) { if (responseReceived.not()) requestTimeout = true; requestTimeout }) {
                    timeout()
                }
            }
        }

        // Started after requestHandler, so the one-second window opens once the SDK request has
        // been issued, and a callback that fires synchronously claims the result before the timer
        // starts.
        checkRequestTimeOut()
    }
}
