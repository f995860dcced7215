/*
 * Declares the Rx-style endpoints of the e-coupon service, which Retrofit implements. Each method
 * returns a cold Flowable that sends its request only when subscribed. With the usual Rx call
 * adapter it emits the parsed body once, or signals an HTTP error on a non-2xx status. Paths begin
 * with a slash, so they resolve from the host root of the base URL. Form calls put their arguments
 * in the POST body, GETs and the body-less POSTs put them in the query string, and the location
 * and status lookups post a request object through the converter. getFreeGiftSalePage uses
 * /webapi/SalePage rather than the ECoupon prefix.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponListResponse
import com.torlanix.data.model.ecoupon.ECouponMemberList
import com.torlanix.data.model.ecoupon.ECouponPointListResponse
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.ECouponUsingList
import com.torlanix.data.model.ecoupon.ExchangePointCouponReturnCode
import com.torlanix.data.model.ecoupon.FreeGiftSalePage
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.FirstDownloadCouponResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's e-coupon service as the Rx facades call it. Writes are form POSTs; paths are
 * /webapi/ECoupon/<call name>.
 */
interface ECouponService {

    /**
     * The version name goes out under the form key appVer. All three fields are non-null, so every
     * key is always present in the form body.
     */
    @FormUrlEncoded
    @POST("/webapi/ECoupon/DownloadECoupon")
    fun downloadECoupon(
        @Field("shopId") shopId: Int,
        @Field("couponId") couponId: Long,
        @Field("appVer") versionName: String,
    ): Flowable<ReturnCode>

    /**
     * Every field here is non-null, so each key is always sent, even when its string is empty.
     */
    @FormUrlEncoded
    @POST("/webapi/ECoupon/ClaimECoupon")
    fun claimECoupon(
        @Field("shopId") shopId: Int,
        @Field("guid") guid: String,
        @Field("source") source: String,
        @Field("lang") lang: String,
        @Field("couponType") couponType: String,
    ): Flowable<ReturnCode>

    @FormUrlEncoded
    @POST("/webapi/ECoupon/ExchangePointCoupon")
    fun exchangePointCoupon(
        @Field("shopId") shopId: Int,
        @Field("eCouponId") couponId: Long,
        @Field("appVer") versionName: String,
        @Field("exchangeLocationId") exchangeLocationId: Int?,
        @Field("outerLocationCode") outerLocationCode: String?,
        @Field("locationName") locationName: String?,
        @Field("exchangeChannel") exchangeChannel: String?,
    ): Flowable<ExchangePointCouponReturnCode>

    /**
     * Same path and arguments as ECouponServiceKt.getECouponDetail; only the delivery differs, a
     * Flowable here instead of a suspend call returning a Response.
     */
    @GET("/webapi/ECoupon/GetECouponDetail")
    fun getECouponDetail(
        @Query("eCouponId") couponId: Long,
        @Query("eCouponSlaveId") slaveId: Long,
        @Query("supportVersion") supportVersion: Int,
    ): Flowable<ECouponIncludeDetail>

    /**
     * A null eCouponType drops that query parameter from the URL, leaving shopId and
     * supportVersion.
     */
    @GET("/webapi/ECoupon/GetECouponList")
    fun getECouponList(
        @Query("shopId") shopId: Int,
        @Query("eCouponType") eCouponType: String?,
        @Query("supportVersion") supportVersion: Int,
    ): Flowable<ECouponListResponse>

    @GET("/webapi/ECoupon/GetECouponPointList")
    fun getECouponPointList(@Query("shopId") shopId: Int): Flowable<ECouponPointListResponse>

    @GET("/webapi/ECoupon/GetECouponProductCategory")
    fun getECouponProductCategory(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") couponId: Long,
        @Query("categoryId") categoryId: Int,
    ): Flowable<ECouponProductCategoryReturnCode>

    /**
     * The paging values pass through unchanged. For example, startIndex 20 with maxCount 20 is
     * sent as startIndex=20&maxCount=20 next to the coupon and category ids.
     */
    @GET("/webapi/ECoupon/GetECouponProductList")
    fun getECouponProductList(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") couponId: Long,
        @Query("categoryId") categoryId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("orderBy") orderBy: Int,
    ): Flowable<ECouponProductListReturnCode>

    @GET("/webapi/ECoupon/GetECouponUsingList")
    fun getECouponUsingList(
        @Query("shopId") shopId: Int,
        @Query("supportVersion") supportVersion: Int,
    ): Flowable<ECouponUsingList>

    /**
     * A POST whose request object is serialized into the body by the converter, not spread over
     * query parameters.
     */
    @POST("/webapi/ECoupon/GetLocationDetailList")
    fun getLocationDetailList(@Body request: LocationDetailListRequest): Flowable<LocationDetailRoot>

    @GET("/webapi/ECoupon/GetECouponMemberList")
    fun getECouponMemberList(
        @Query("shopId") shopId: Int,
        @Query("eCouponType") eCouponType: String?,
        @Query("supportVersion") supportVersion: Int,
    ): Flowable<ECouponMemberList>

    @POST("/webapi/ECoupon/GetMemberECouponStatusList")
    fun getECouponStatusList(@Body body: ECouponStatusListBody): Flowable<ECouponStatusList>

    @GET("/webapi/ECoupon/GetRefundECouponExchangePointToggle")
    fun getRefundECouponExPointToggle(@Query("shopId") shopId: Int): Flowable<RefundECouponExPointToggleResponse>

    @POST("/webapi/ECoupon/SetMemberECouponByCodeWithType")
    fun setMemberECouponByCodeWithType(
        @Query("shopId") shopId: Int,
        @Query("code") code: String?,
        @Query("guid") guid: String?,
        @Query("requestCouponType") requestCouponType: String?,
        @Query("supportVersion") supportVersion: Int,
    ): Flowable<MemberCouponSetupReturnData>

    @POST("/webapi/ECoupon/SetMemberECouponByECouponId")
    fun setMemberECouponByECouponId(
        @Query("eCouponId") couponId: Long,
        @Query("guid") guid: String?,
        @Query("supportVersion") supportVersion: Int,
        @Query("eCouponType") eCouponType: String?,
    ): Flowable<MemberCouponSetupReturnData>

    /**
     * Also query-only; a null guid omits the guid parameter and sends only eCouponId.
     */
    @POST("/webapi/ECoupon/SetMemberFirstDownloadECouponByECouponId")
    fun setMemberFirstDownloadECouponByECouponId(
        @Query("eCouponId") couponId: Long,
        @Query("guid") guid: String?,
    ): Flowable<FirstDownloadCouponResponse>

    /**
     * The path leaves the ECoupon prefix for /webapi/SalePage, but it is still resolved against
     * the same base URL as the other calls.
     */
    @GET("/webapi/SalePage/GetFreeGiftSalePage")
    fun getFreeGiftSalePage(@Query("salePageId") salePageId: Int): Flowable<FreeGiftSalePage>
}
