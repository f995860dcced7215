package com.torlanix.base.api

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.unwrapBody
import retrofit2.Response

/**
 * Client for the O2O coupon api.
 *
 * [api2Service] has to be set before any call is made.
 */
@Suppress("unused", "unused", "unused")
internal object O2OApiClient {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so callers
     * must set it during setup.
     */
    lateinit var api2Service: Api2Service // For O2O Mycoupon methods

    /**
     * Returns the raw Response, so the caller checks the status and a possibly null body itself.
     */
    suspend fun getMyCoupon2(shopId: Int): Response<PhpCouponList?> =
        api2Service.getMyCoupon(shopId)

    suspend fun getShopCouponDetail(couponId: Long): PhpCouponList =
        api2Service.getShopCouponDetail(couponId).unwrapBody()

    /**
     * Latitude and longitude may be null and are passed through unchanged.
     */
    suspend fun verifyShopCoupon(
        couponId: Long,
        lat: Double?,
        lon: Double?,
    ): PhpCouponUseStatus = api2Service.useShopCoupon(couponId, lat, lon).unwrapBody()
}
