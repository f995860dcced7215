/*
 * Fetches product recommendations from the Insider SDK for several placements and turns each reply
 * into a RecommendProductWrapper. Each fetching method wraps an SDK call in
 * suspendCancellableCoroutine and hands it to requestWithTimeout, which races the SDK callback
 * against a one-second timer. A reply that wins is parsed on Dispatchers.IO by parseResponse,
 * tagged with a fresh tracking UUID and content type, and passed to resumeResult. A timer that
 * wins calls cancelResult instead. Methods that make no Insider call return
 * emptyRecommendProductWrapper at once.
 */
package com.torlanix.thirdpartyrecommend.insider

import android.content.Context
import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.analytics.InsiderEventUtils
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.data.model.recommendprodcut.InsiderRecommendDetailOffResponse
import com.torlanix.data.model.recommendprodcut.InsiderRecommendResponse
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.base.R
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import com.torlanix.thirdpartyrecommend.data.ThirdPartyResponseWrapper
import com.torlanix.thirdpartyrecommend.repo.BaseRepo
import com.torlanix.thirdpartyrecommend.repo.ThirdPartyRecommendRepo
import com.useinsider.insider.Insider
import com.useinsider.insider.RecommendationEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Implements ThirdPartyRecommendRepo on top of BaseRepo, which supplies recommendationConfig,
 * resumeResult, cancelResult and emptyRecommendProductWrapper.
 */
class InsiderRepo(
    context: Context
) : BaseRepo(context), ThirdPartyRecommendRepo {

    override val sourceName: String
        get() = ""

    /**
     * Built once, on first use of localeCode, from the context passed to the constructor.
     */
    private val localeConfig: LocaleConfig by lazy {
        LocaleConfig(context)
    }

    /**
     * 取得 Insider API 用的幣別代碼
     */
    private val localeCode: String
        get() = localeConfig.switchCurrency

    /**
     * 取得 Insider API 用的語系代碼
     */
    private val locale: String
        get() = InsiderEventUtils.InsiderLocale.getLocale()

    /**
     * requestBlock receives a finish callback that the SDK reply must invoke with the raw JSON,
     * the campaign id and the viewFrom value. In the fetch methods, responseBlock resumes the
     * continuation and timeoutBlock cancels it. Both coroutines run in fresh scopes, so cancelling
     * the calling coroutine does not cancel them.
     */
    private fun requestWithTimeout(
        contentType: String,
        includeSalePageGroup: Boolean,
        requestBlock: ((JSONObject, Int, String) -> Unit) -> Unit,
        responseBlock: (RecommendProductWrapper) -> Unit,
        timeoutBlock: () -> Unit
    ) {
        // Plain monitor object guarding both flags. Each check and its set must stay inside one
        // synchronized block, so that the reply and the timer never both act.
        val lock = Any()
        var isRecommendCallbackReceived = false
        var isTimeout = false
        // The callback and the timer below share two flags under a lock; isTimeout drops a reply
        // that lands after the 1000 ms deadline, and isRecommendCallbackReceived stops the timer
        // from firing once a reply arrived.
        requestBlock { jsonObject, campaignId, viewFrom ->
            // 逾時後才收到的回應不再處理
            if (synchronized(lock) { if (!isTimeout) isRecommendCallbackReceived = true; isRecommendCallbackReceived }) {
                // Parsing and building the wrapper run on Dispatchers.IO, off the thread that
                // delivered the SDK callback. This launch is not tied to the continuation's
                // lifetime.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // campaignId becomes the wrapper's recommendationId inside parseResponse,
                        // stored as a string.
                        val data = parseResponse(jsonObject, campaignId)
                        val sourceName = context.getString(R.string.fa_content_source_insider)
                        val response = data.genRecommendProductWrapper(viewFrom, sourceName, includeSalePageGroup)
                        // Set on the built wrapper, so each delivered result gets a new UUID and
                        // the contentType chosen by the calling fetch method.
                        response.tracking.uuid = AnalyticsManager.createUUID()
                        response.tracking.contentType = contentType
                        responseBlock(response)
                    } catch (throwable: Throwable) {
                        // Any failure, including one in genRecommendProductWrapper or getString,
                        // still reaches responseBlock, carrying the empty wrapper rather than an
                        // exception.
                        responseBlock(emptyRecommendProductWrapper())
                    }
                }
            }
        }

        // 1000ms 內未收到回應即視為逾時
        CoroutineScope(Dispatchers.Default).launch {
            try {
                delay(1000)
            } catch (throwable: Throwable) {
                // 例外不往外拋，逾時判斷一律於 finally 處理
            } finally {
                // Example: a reply at 400 ms has already set isRecommendCallbackReceived, so
                // isTimeout stays false and timeoutBlock is skipped. With no reply by 1000 ms,
                // isTimeout becomes true, and a reply arriving at 1200 ms is then dropped by the
                // callback's check.
                if (synchronized(lock) { if (!isRecommendCallbackReceived) isTimeout = true; isTimeout }) {
                    timeoutBlock()
                }
            }
        }
    }

    /**
     * Accepts two reply shapes. If data holds objects, the reply is read into
     * InsiderRecommendResponse. If data holds plain ids, it is read into
     * InsiderRecommendDetailOffResponse. The first element alone decides the shape. A parse error,
     * a missing data key or an empty array yields a default ThirdPartyResponseWrapper.
     */
    private fun parseResponse(
        insiderResponse: JSONObject,
        campaignId: Int
    ): ThirdPartyResponseWrapper {
        return try {
            // optJSONArray returns null when data is absent or is not an array; that case falls
            // into the empty-wrapper branch below.
            val data = insiderResponse.optJSONArray("data")
            if (data != null && data.length() > 0) {
                val wording: String?
                val rawProductIds: List<String>

                // 判斷 data 內的元素是否為物件
                if (data.opt(0) is JSONObject) {
                    // The whole reply is read again through Gson. The title comes from the first
                    // key of strategyType, which InsiderStrategyType maps to wording using the
                    // context.
                    val parsedResponse = Gson().fromJson(
                        insiderResponse.toString(),
                        InsiderRecommendResponse::class.java
                    )
                    wording = InsiderStrategyType.getWording(
                        strategyType = InsiderStrategyType.from(
                            parsedResponse.strategyType?.keys?.firstOrNull()
                        ),
                        context
                    )
                    // Objects with a null itemId are dropped, so items with ids A, null and B give
                    // the list [A, B].
                    rawProductIds = parsedResponse.data?.mapNotNull { it.itemId } ?: emptyList()
                } else {
                    val parsedResponse = Gson().fromJson(
                        insiderResponse.toString(),
                        InsiderRecommendDetailOffResponse::class.java
                    )
                    wording = InsiderStrategyType.getWording(
                        strategyType = InsiderStrategyType.from(
                            parsedResponse.strategyType?.keys?.firstOrNull()
                        ),
                        context
                    )
                    // Null entries are dropped here as well: data of ["A", null, "B"] gives ["A",
                    // "B"].
                    rawProductIds = parsedResponse.data?.filterNotNull() ?: emptyList()
                }

                // Every kept id maps to "third_party" in FallbackTypeMap; for example, ids [A, B]
                // give {A=third_party, B=third_party}. The campaign id is stored as text, so 12
                // becomes "12".
                ThirdPartyResponseWrapper(
                    title = wording,
                    recommendationId = campaignId.toString(),
                    productIds = rawProductIds,
                    customInfo = mutableMapOf(
                        "FallbackTypeMap" to rawProductIds.associateWith {
                            "third_party"
                        }
                    )
                )
            } else {
                ThirdPartyResponseWrapper()
            }
        } catch (e: Exception) {
            // Catches Gson and JSONObject errors, so parseResponse never throws an Exception back
            // into requestWithTimeout.
            ThirdPartyResponseWrapper()
        }
    }

    /**
     * Tag-based lookups are not sent to Insider; the empty wrapper is returned without suspending.
     */
    override suspend fun fetchByTags(tags: List<String>): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    /**
     * The search page placement's source id selects what Insider is asked for, and the reply is
     * tagged with the A carousel content type.
     */
    override suspend fun fetchDefaultRecommend(): RecommendProductWrapper {
        return suspendCancellableCoroutine<RecommendProductWrapper> { continuation ->
            val insider = Insider.Instance
            // A missing config branch or a non-numeric sourceId falls back to 0, which is still
            // sent to the SDK. For example, "105" gives 105 and "abc" gives 0.
            val sourceId = recommendationConfig.data?.page?.searchPage?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val contentType = context.getString(R.string.fa_recommendation_product_a_carousel)

            // includeSalePageGroup is true for every Insider fetch in this class.
            requestWithTimeout(
                contentType = contentType,
                includeSalePageGroup = true,
                requestBlock = { requestFinished ->
                    insider.getSmartRecommendation(
                        sourceId,
                        locale,
                        localeCode,
                        RecommendationEngine.SmartRecommendation { recommendation ->
                            requestFinished(recommendation, sourceId, sourceName)
                        }
                    )
                },
                responseBlock = {
                    continuation.resumeResult(it)
                },
                timeoutBlock = {
                    continuation.cancelResult()
                }
            )
        }
    }

    override suspend fun fetchByCategory(categoryId: String): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    override suspend fun fetchByTagList(tags: List<String>): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    /**
     * Same flow as fetchDefaultRecommend, except that it reads the source id from the sale page
     * list placement. categoryId is not used.
     */
    override suspend fun fetchByCategoryList(categoryId: String): RecommendProductWrapper {
        return suspendCancellableCoroutine<RecommendProductWrapper> { continuation ->
            val insider = Insider.Instance
            val sourceId = recommendationConfig.data?.page?.salePageList?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val contentType = context.getString(R.string.fa_recommendation_product_a_carousel)

            requestWithTimeout(
                contentType = contentType,
                includeSalePageGroup = true,
                requestBlock = { requestFinished ->
                    insider.getSmartRecommendation(
                        sourceId,
                        locale,
                        localeCode,
                        RecommendationEngine.SmartRecommendation { recommendation ->
                            requestFinished(recommendation, sourceId, sourceName)
                        }
                    )
                },
                responseBlock = {
                    continuation.resumeResult(it)
                },
                timeoutBlock = {
                    continuation.cancelResult()
                }
            )
        }
    }

    /**
     * Single sale page lookups return empty; only fetchBySalePageGroup calls Insider with a
     * product.
     */
    override suspend fun fetchBySalePage(wrapper: SalePageWrapper): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    /**
     * Describes the given sale page to Insider as a product and sends it with the request, using
     * the product page placement's source id.
     */
    override suspend fun fetchBySalePageGroup(wrapper: SalePageWrapper): RecommendProductWrapper {
        return suspendCancellableCoroutine<RecommendProductWrapper> { continuation ->
            val insider = Insider.Instance
            // The sale page id, shop category id and price are converted into the string, string
            // array and double that the SDK call takes. localeCode supplies the currency.
            val product = insider.createNewProduct(
                wrapper.salePageId.toString(),
                wrapper.title,
                arrayOf(wrapper.shopCategoryId.toString()),
                wrapper.picURL,
                wrapper.price.toDouble(),
                localeCode
            )
            val sourceId = recommendationConfig.data?.page?.productPage?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val contentType = context.getString(R.string.fa_recommendation_product_a_carousel)

            // Unlike the other calls, getSmartRecommendationWithProduct gets no currency argument
            // here; the currency is already inside the product built above.
            requestWithTimeout(
                contentType = contentType,
                includeSalePageGroup = true,
                requestBlock = { requestFinished ->
                    insider.getSmartRecommendationWithProduct(
                        product,
                        sourceId,
                        locale,
                        RecommendationEngine.SmartRecommendation { recommendation ->
                            requestFinished(recommendation, sourceId, sourceName)
                        }
                    )
                },
                responseBlock = {
                    continuation.resumeResult(it)
                },
                timeoutBlock = {
                    continuation.cancelResult()
                }
            )
        }
    }

    /**
     * Uses the search result page placement and the B grid content type. The keyword itself is not
     * sent to Insider.
     */
    override suspend fun fetchByKeyword(keyword: String): RecommendProductWrapper {
        return suspendCancellableCoroutine<RecommendProductWrapper> { continuation ->
            val insider = Insider.Instance
            val sourceId = recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.sourceInfo?.sourceId?.toIntOrNull() ?: 0
            val contentType = context.getString(R.string.fa_recommendation_product_b_grid)

            requestWithTimeout(
                contentType = contentType,
                includeSalePageGroup = true,
                requestBlock = { requestFinished ->
                    insider.getSmartRecommendation(
                        sourceId,
                        locale,
                        localeCode,
                        RecommendationEngine.SmartRecommendation { recommendation ->
                            requestFinished(recommendation, sourceId, sourceName)
                        }
                    )
                },
                responseBlock = {
                    continuation.resumeResult(it)
                },
                timeoutBlock = {
                    continuation.cancelResult()
                }
            )
        }
    }

    /**
     * Content-based lookups return the empty wrapper, and none of the parameters are used.
     */
    override suspend fun fetchByContent(
        contentType: String,
        viewFrom: String,
        modeId: String,
        qty: Int?
    ): RecommendProductWrapper {
        return emptyRecommendProductWrapper()
    }

    companion object
}
