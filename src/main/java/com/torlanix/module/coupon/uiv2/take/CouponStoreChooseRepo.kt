/*
 * Wraps the two network calls for one coupon: loading the locations where it can be collected, and
 * collecting it at a chosen location. The coupon id is fixed at construction and sent with every
 * request, along with the shop id read from config. Fetched locations are cached in a list that is
 * replaced only when a response carries data.
 */
package com.torlanix.module.coupon.uiv2.take

import com.torlanix.IdManager
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.ecoupon.v2.CollectAssignLocationCouponResponse
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocation

class CouponStoreChooseRepo(private val couponId: Long) {

    private val webApiClient = WebApiClient
    private val couponApiClient = CouponApiClient
    private val config = NyConfigV2
    private val idManager = IdManager()

    /**
     * The same mutable instance is returned by every fetch, so a caller holding it sees later
     * refreshes.
     */
    private val availableLocations = mutableListOf<CouponAvailableLocation>()

    suspend fun fetchAvailableLocations(): List<CouponAvailableLocation> {
        val response = webApiClient.getAvailableLocationsByECouponId(
            shopId = config.getShopId(),
            eCouponId = couponId,
        )
        // When data is null, the earlier contents are kept and returned unchanged instead of being
        // cleared.
        response.data?.let {
            availableLocations.clear()
            availableLocations.addAll(it)
        }
        return availableLocations
    }

    suspend fun collectAssignLocationCoupon(locationCode: String): CollectAssignLocationCouponResponse {
        return couponApiClient.collectAssignLocationCouponByECouponId(
            shopId = config.getShopId(),
            eCouponId = couponId,
            locationCode = locationCode,
            guid = idManager.getGuid(),
            supportVersion = config.getCouponQueryType(),
        )
    }

    fun getCouponId(): Long = couponId
}
