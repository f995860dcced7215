/*
 * Declares the coroutine endpoints of the e-coupon service for Retrofit to implement. Each suspend
 * method performs one request when called and returns the whole Response. A non-2xx status
 * therefore comes back as an unsuccessful Response with an error body instead of a thrown
 * exception, while network failures still throw. Callers must check isSuccessful before reading
 * body(), which is null on failure. Several calls repeat ones in ECouponService with the same path
 * and arguments and differ only in how the result is delivered.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.ecoupon.CampaignMemberBarcode
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponVerify
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.v2.FirstDownloadCouponResponse
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.AvailableCouponCountRequest
import com.torlanix.data.model.ecoupon.v2.AvailableCouponCountResponse
import com.torlanix.data.model.ecoupon.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.ecoupon.v2.CollectAssignLocationCouponResponse
import com.torlanix.data.model.ecoupon.v2.MemberCouponListResponse
import com.torlanix.data.model.ecoupon.v2.MemberCouponRequest
import com.torlanix.data.model.ecoupon.v2.TransferCouponRequest
import com.torlanix.data.model.ecoupon.v2.TransferCouponResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailRoot
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's e-coupon service as CouponApiClient calls it (suspending, whole responses). Same
 * domain and paths as [ECouponService]: /webapi/ECoupon/<call name>; requests with a body object
 * post it as JSON, the others pass their arguments as queries.
 */
interface ECouponServiceKt {

    /**
     * The member coupon list is requested by posting a request object instead of passing query
     * parameters.
     */
    @POST("/webapi/ECoupon/GetMemberCouponList")
    suspend fun getMemberCouponList(@Body request: MemberCouponRequest): Response<MemberCouponListResponse>

    /**
     * isToVerify is a Boolean query and goes out as the text true or false; every argument is
     * non-null and always sent.
     */
    @GET("/webapi/ECoupon/GetCampaignUsingBarcode")
    suspend fun getCampaignUsingBarcode(
        @Query("campaignType") campaignType: String,
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("eCouponSlaveId") eCouponSlaveId: Long,
        @Query("supportVersion") supportVersion: Int,
        @Query("isToVerify") isToVerify: Boolean,
    ): Response<CampaignMemberBarcode>

    @POST("/webapi/ECoupon/GetMemberECouponStatusList")
    suspend fun getMemberECouponStatusList(@Body body: ECouponStatusListBody): Response<ECouponStatusList>

    /**
     * A POST with arguments only in the query. appVer is nullable and dropped from the URL when
     * null, whereas the form-based download call always sends it.
     */
    @POST("/webapi/ECoupon/SetECouponVerify")
    suspend fun setECouponVerify(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") couponId: Long,
        @Query("eCouponSlaveId") slaveId: Long,
        @Query("appVer") appVer: String?,
    ): Response<ECouponVerify>

    @GET("/webapi/ECoupon/GetECouponDetail")
    suspend fun getECouponDetail(
        @Query("eCouponId") couponId: Long,
        @Query("eCouponSlaveId") slaveId: Long,
        @Query("supportVersion") supportVersion: Int,
    ): Response<ECouponIncludeDetail>

    /**
     * guid is non-null here, while the Rx version accepts null, so this call always puts guid in
     * the query string.
     */
    @POST("/webapi/ECoupon/SetMemberFirstDownloadECouponByECouponId")
    suspend fun setMemberFirstDownloadECouponByECouponId(
        @Query("eCouponId") couponId: Long,
        @Query("guid") guid: String,
    ): Response<FirstDownloadCouponResponse>

    /**
     * Both guid and eCouponType are non-null here, so callers must supply them; the Rx version
     * takes nulls and omits those parameters.
     */
    @POST("/webapi/ECoupon/SetMemberECouponByECouponId")
    suspend fun setMemberECouponByECouponId(
        @Query("eCouponId") couponId: Long,
        @Query("guid") guid: String,
        @Query("supportVersion") supportVersion: Int,
        @Query("eCouponType") eCouponType: String,
    ): Response<MemberCouponSetupReturnData>

    @POST("/webapi/ECoupon/GetLocationDetailList")
    suspend fun getLocationDetailList(@Body request: LocationDetailListRequest): Response<LocationDetailRoot>

    /**
     * Same path and arguments as the Rx version, nullable arguments included; a null code, guid or
     * requestCouponType is left out of the URL.
     */
    @POST("/webapi/ECoupon/SetMemberECouponByCodeWithType")
    suspend fun setMemberECouponByCodeWithType(
        @Query("shopId") shopId: Int,
        @Query("code") code: String?,
        @Query("guid") guid: String?,
        @Query("requestCouponType") requestCouponType: String?,
        @Query("supportVersion") supportVersion: Int,
    ): Response<MemberCouponSetupReturnData>

    /**
     * The counting criteria go in the posted request object; there are no query parameters.
     */
    @POST("/webapi/ECoupon/GetAvailableCouponCount")
    suspend fun getAvailableCouponCount(@Body request: AvailableCouponCountRequest): Response<AvailableCouponCountResponse>

    /**
     * The transfer details travel only in the request object. The outcome comes back in
     * TransferCouponResponse once the status check passes.
     */
    @POST("/webapi/ECoupon/TransferCoupon")
    suspend fun transferCoupon(@Body request: TransferCouponRequest): Response<TransferCouponResponse>

    /**
     * Body-only POST, like transferCoupon; the coupon and location choice are carried in the
     * request object.
     */
    @POST("/webapi/ECoupon/CollectAssignLocationCouponByECouponId")
    suspend fun collectAssignLocationCouponByECouponId(
        @Body request: CollectAssignLocationCouponRequest,
    ): Response<CollectAssignLocationCouponResponse>
}
