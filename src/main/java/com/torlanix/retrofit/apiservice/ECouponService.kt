package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The shop's e-coupon service as the Rx facades call it. Writes are form POSTs; paths are
 * /webapi/ECoupon/<call name>.
 */
interface ECouponService {

    @FormUrlEncoded
    @POST("/webapi/ECoupon/DownloadECoupon")
    fun downloadECoupon(
        @Field("shopId") shopId: Int,
        @Field("couponId") couponId: Long,
        @Field("appVer") versionName: String,
    ): Flowable<ReturnCode>

    @FormUrlEncoded
    @POST("/webapi/ECoupon/ClaimECoupon")
    fun claimECoupon(
        @Field("shopId") shopId: Int,
        @Field("guid") guid: String,
        @Field("source") source: String,
        @Field("lang") lang: String,
        @Field("couponType") couponType: String,
    ): Flowable<ReturnCode>
}
