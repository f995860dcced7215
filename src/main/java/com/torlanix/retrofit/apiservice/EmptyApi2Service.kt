package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.php.PhpCouponUseStatus
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Used when the shop has no O2O coupons: no request is ever sent, and every call answers "not found".
 */
class EmptyApi2Service : Api2Service {
    override suspend fun getMyCoupon(shopId: Int): Response<PhpCouponList?> = notFound()

    override suspend fun getShopCouponDetail(couponId: Long): Response<PhpCouponList> = notFound()

    override suspend fun useShopCoupon(couponId: Long, lat: Double?, lon: Double?): Response<PhpCouponUseStatus> =
        notFound()

    override suspend fun takeShopCoupon(couponId: Long, configId: String): Response<PhpCouponTakeResponse> = notFound()

    private fun <T> notFound(): Response<T> = Response.error(404, "".toResponseBody(null))
}
