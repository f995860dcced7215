/*
 * Declares the Retrofit endpoints for sale page data, spec charts, bundles, comments, product
 * recommendations, card templates and search config, as suspend functions that Retrofit implements
 * at runtime. Each function returns the raw Response, so a non-2xx status comes back as a value
 * rather than a thrown HttpException. Callers can pass it through unwrapBody or requireSuccessful
 * to turn a failed status or a missing body into an exception. Every path starts with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path segment the base URL
 * carries. Most endpoints take the shop id as a path segment.
 */
package com.torlanix.retrofit.apiservice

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

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FtsApiService {

    /**
     * The shop id and chart id fill the braces in the path. Kotlin fills in the source default
     * before the call reaches Retrofit, so a caller that omits it still sends source=AndroidApp,
     * and specChartVersion goes out under the query name t.
     */
    @GET("/salepage-listing/api/salepage/spec-chart/{shopId}/{specChartId}")
    suspend fun getSpecChart(
        @Path("shopId") shopId: Int,
        @Path("specChartId") specChartId: Int,
        @Query("source") source: String = "AndroidApp",
        @Query("t") specChartVersion: String,
    ): Response<SpecChartResult>

    @POST("/salepage-listing/api/salepage/bundle-selling-qty/{shopId}")
    suspend fun getSalePageBundleSellingQty(
        @Path("shopId") shopId: Int,
        @Body requestBody: BundleSellingQtyRequest,
    ): Response<BundleSellingQtyResponse>

    @GET("/salepage-listing/api/salepage/bundle-info/{shopId}/{salePageId}")
    suspend fun getSalePageBundleInfo(
        @Path("shopId") shopId: Int,
        @Path("salePageId") salePageId: Long,
    ): Response<BundleInfoResponse>

    /**
     * This is the only endpoint with no path or query parameter, so everything it sends goes in
     * the request body.
     */
    @POST("/dc/api/v1/bridge/66544d1b86457144cca7c043")
    suspend fun getStaffBoardCoordinate(
        @Body requestBody: StaffBoardCoordinateRequestBody,
    ): Response<CoordinateResponse>

    @POST("/salepage-listing/api/salepage/comment-list/{shopId}")
    suspend fun getSalePageCommentList(
        @Path("shopId") shopId: Int,
        @Body requestBody: SalePageCommentRequestBody,
    ): Response<SalePageCommentResponse>

    /**
     * This function and the next two hit the same URL with the same query parameters and differ
     * only in body type. The body class the caller builds therefore decides which variant is sent,
     * and all three decode into JooiiRecommendProductResponse.
     */
    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/jooii")
    suspend fun getJooiiRecommendProductsI2i(
        @Path("shopId") shopId: Int,
        @Query("quantity") quantity: Int,
        @Query("modeId") modeId: String,
        @Query("viewType") viewType: String,
        @Body requestBody: I2iRequestBody
    ): Response<JooiiRecommendProductResponse>

    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/jooii")
    suspend fun getJooiiRecommendProductsP2i(
        @Path("shopId") shopId: Int,
        @Query("quantity") quantity: Int,
        @Query("modeId") modeId: String,
        @Query("viewType") viewType: String,
        @Body requestBody: P2iRequestBody,
    ): Response<JooiiRecommendProductResponse>

    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/jooii")
    suspend fun getJooiiRecommendProductsW2i(
        @Path("shopId") shopId: Int,
        @Query("quantity") quantity: Int,
        @Query("modeId") modeId: String,
        @Query("viewType") viewType: String,
        @Body requestBody: W2iRequestBody,
    ): Response<JooiiRecommendProductResponse>

    @GET("/salepage-listing/api/recommendation/setting-get/{shopId}/jooii")
    suspend fun getJooiiCmsRecommendationSetting(
        @Path("shopId") shopId: Int,
    ): Response<CmsRecommendationSettingResponse>

    @GET("/salepage-listing/api/template/{shopId}")
    suspend fun getProductCardTemplate(
        @Path("shopId") shopId: Int,
    ): Response<TemplateResponse>

    @POST("/salepage-listing/api/recommendation/salepage-listing/{shopId}/eland")
    suspend fun getElandRecommendProducts(
        @Path("shopId") shopId: Int,
        @Body requestBody: ElandRecommendProductRequestBody,
    ): Response<ElandRecommendProductResponse>

    /**
     * Retrofit appends query parameters in declaration order, so version=2 with the default
     * channel sends ?version=2&channel=app.
     */
    @GET("/salepage-listing/api/recommendation/config/{shopId}")
    suspend fun getRecommendationConfig(
        @Path("shopId") shopId: Int,
        @Query("version") version: String,
        @Query("channel") channel: String = "app",
    ): Response<ProductRecommendationConfig>

    @GET("/salepage-listing/api/search/config/{shopId}")
    suspend fun getSearchConfig(
        @Path("shopId") shopId: Int,
    ): Response<SearchConfigResponse>
}
