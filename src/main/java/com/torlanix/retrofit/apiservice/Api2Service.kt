/*
 * Declares Retrofit suspend calls that each return a retrofit2.Response, so callers check the
 * status and the body themselves; TorlaNixApiClient wraps getShopCouponDetail and takeShopCoupon
 * into Flowables.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The O2O (in-store) coupon service. Paths are /api2/Coupon/<call name>.
 */
interface Api2Service {

    /**
     * The body type is nullable here, unlike the other calls.
     */
    @GET("/api2/Coupon/GetMyCoupon")
    suspend fun getMyCoupon(
        @Query("shopId") shopId: Int,
    ): Response<PhpCouponList?>

    @GET("/api2/Coupon/GetShopCouponDetail")
    suspend fun getShopCouponDetail(
        @Query("couponId") couponId: Long,
    ): Response<PhpCouponList>

    @POST("/api2/Coupon/UseShopCoupon")
    suspend fun useShopCoupon(
        @Query("couponId") couponId: Long,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
    ): Response<PhpCouponUseStatus>

    /**
     * Both values travel as query parameters of a POST with no body.
     */
    @POST("/api2/Coupon/TakeShopCoupon")
    suspend fun takeShopCoupon(
        @Query("couponId") couponId: Long,
        @Query("configId") configId: String,
    ): Response<PhpCouponTakeResponse>
}
