/*
 * Gives coroutine callers one suspend method per FtsApiService call they need, and runs every
 * request on Dispatchers.IO through withContext. Each method hands its arguments straight to a
 * service method. Some methods return the unwrapBody result as a plain model. Others return the
 * raw Retrofit Response for the caller to inspect. All of them read the shared ftsApiService
 * field, so that field must be assigned before the first call.
 */
package com.torlanix.base.api

import com.torlanix.data.model.eland.ElandRecommendProductRequestBody
import com.torlanix.data.model.eland.ElandRecommendProductResponse
import com.torlanix.data.model.jooii.CmsRecommendationSettingResponse
import com.torlanix.data.model.jooii.I2iRequestBody
import com.torlanix.data.model.jooii.JooiiRecommendProductResponse
import com.torlanix.data.model.jooii.P2iRequestBody
import com.torlanix.data.model.jooii.W2iRequestBody
import com.torlanix.data.model.productcard.TemplateResponse
import com.torlanix.data.model.promotion.salepagebundle.BundleSellingQtyRequest
import com.torlanix.data.model.promotion.salepagebundle.BundleSellingQtyResponse
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.salepage.BundleInfoResponse
import com.torlanix.data.model.salepage.SalePageCommentRequestBody
import com.torlanix.data.model.salepage.SalePageCommentResponse
import com.torlanix.data.model.salepage.SpecChartResult
import com.torlanix.data.model.search.SearchConfigResponse
import com.torlanix.data.model.staffboard.CoordinateResponse
import com.torlanix.data.model.staffboard.StaffBoardCoordinateRequestBody
import com.torlanix.retrofit.apiservice.FtsApiService
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object FtsApiClient {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Being
     * internal, it can be set from anywhere in the same module. Every method in the object uses
     * this one instance.
     */
    internal lateinit var ftsApiService: FtsApiService

    suspend fun getSalePageCommentList(shopId: Int, requestBody: SalePageCommentRequestBody): SalePageCommentResponse {
        // withContext suspends the caller until the block finishes, then resumes it on its own
        // dispatcher with the block's value, so the request itself never runs on the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            ftsApiService.getSalePageCommentList(shopId, requestBody).unwrapBody()
        }
    }

    /**
     * This returns the Response without unwrapBody, so the caller must check the status and the
     * possibly null body itself.
     */
    suspend fun getSalePageBundleInfo(shopId: Int, salePageId: Long): Response<BundleInfoResponse> {
        return withContext(Dispatchers.IO) {
            ftsApiService.getSalePageBundleInfo(shopId, salePageId)
        }
    }

    /**
     * Like the comment list call, this yields the unwrapped model rather than a Response.
     */
    suspend fun getSalePageBundleSellingQty(shopId: Int, requestBody: BundleSellingQtyRequest): BundleSellingQtyResponse {
        return withContext(Dispatchers.IO) {
            ftsApiService.getSalePageBundleSellingQty(shopId, requestBody).unwrapBody()
        }
    }

    suspend fun getSearchConfig(shopId: Int): SearchConfigResponse {
        return withContext(Dispatchers.IO) {
            ftsApiService.getSearchConfig(shopId).unwrapBody()
        }
    }

    suspend fun getProductCardTemplate(shopId: Int): TemplateResponse {
        return withContext(Dispatchers.IO) {
            ftsApiService.getProductCardTemplate(shopId).unwrapBody()
        }
    }

    suspend fun getJooiiCmsRecommendationSetting(shopId: Int): CmsRecommendationSettingResponse {
        return withContext(Dispatchers.IO) {
            ftsApiService.getJooiiCmsRecommendationSetting(shopId).unwrapBody()
        }
    }

    /**
     * This returns the raw Response, as the bundle-info call does, leaving the handling of success
     * and error to the caller.
     */
    suspend fun getElandRecommendProducts(shopId: Int, requestBody: ElandRecommendProductRequestBody): Response<ElandRecommendProductResponse> {
        return withContext(Dispatchers.IO) {
            ftsApiService.getElandRecommendProducts(shopId, requestBody)
        }
    }

    /**
     * The service parameters not passed here keep their defaults.
     */
    suspend fun getProductRecommendationConfig(shopId: Int, version: String): ProductRecommendationConfig {
        return withContext(Dispatchers.IO) {
            // The public name differs from the service method it calls; version is passed as the
            // second positional argument.
            ftsApiService.getRecommendationConfig(shopId, version).unwrapBody()
        }
    }

    /**
     * The chart id and version arrive as separate arguments and are forwarded as they are; only
     * the version is passed by name.
     */
    suspend fun getSpecChart(shopId: Int, specChartId: Int, specChartVersion: String): SpecChartResult {
        return withContext(Dispatchers.IO) {
            // the third parameter keeps its default value
            ftsApiService.getSpecChart(
                shopId,
                specChartId,
                specChartVersion = specChartVersion
            ).unwrapBody()
        }
    }

    /**
     * The I2i, P2i and W2i methods differ only in request body type and target endpoint. Each
     * forwards quantity, modeId and viewType in the same order and returns the raw Response.
     */
    suspend fun getJooiiRecommendProductsI2i(shopId: Int, quantity: Int, modeId: String, viewType: String, requestBody: I2iRequestBody): Response<JooiiRecommendProductResponse> {
        return withContext(Dispatchers.IO) {
            ftsApiService.getJooiiRecommendProductsI2i(shopId, quantity, modeId, viewType, requestBody)
        }
    }

    suspend fun getJooiiRecommendProductsP2i(shopId: Int, quantity: Int, modeId: String, viewType: String, requestBody: P2iRequestBody): Response<JooiiRecommendProductResponse> {
        return withContext(Dispatchers.IO) {
            ftsApiService.getJooiiRecommendProductsP2i(shopId, quantity, modeId, viewType, requestBody)
        }
    }

    suspend fun getJooiiRecommendProductsW2i(shopId: Int, quantity: Int, modeId: String, viewType: String, requestBody: W2iRequestBody): Response<JooiiRecommendProductResponse> {
        return withContext(Dispatchers.IO) {
            ftsApiService.getJooiiRecommendProductsW2i(shopId, quantity, modeId, viewType, requestBody)
        }
    }

    /**
     * This is the only method without a shopId, so the request body alone identifies what is
     * fetched.
     */
    suspend fun getStaffBoardCoordinate(requestBody: StaffBoardCoordinateRequestBody): CoordinateResponse {
        return withContext(Dispatchers.IO) {
            ftsApiService.getStaffBoardCoordinate(requestBody).unwrapBody()
        }
    }
}
