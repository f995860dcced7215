/*
 * Forwards coupon, location and shop-coupon requests to CouponApiClient or O2OApiClient as suspend
 * calls, filling in shopId, memberId and sessionToken from NyConfigV2 at the moment of each call.
 * The class holds no state of its own, so a change in NyConfigV2 shows up on the very next
 * request. Results come back nullable exactly as the clients return them; nothing here maps,
 * caches or catches errors.
 */
package com.torlanix.module.coupon.service

import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.O2OApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.ecoupon.CampaignMemberBarcode
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.ECouponVerify
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus

class CouponServiceKt {

    companion object {
        /**
         * Created eagerly with the companion object as a shared instance, though the public
         * constructor still allows separate ones.
         */
        val instance: CouponServiceKt = CouponServiceKt()
    }

    suspend fun getCampaignMemberBarcode(campaignType: String, eCouponId: Long, eCouponSlaveId: Long, isToVerify: Boolean): CampaignMemberBarcode? {
        return CouponApiClient.getCampaignUsingBarcode(campaignType, shopId, eCouponId, eCouponSlaveId, memberId, isToVerify)
    }

    suspend fun getECouponDetail(couponId: Long, slaveId: Long): ECouponIncludeDetail? {
        return CouponApiClient.getCouponDetail(couponId, slaveId, memberId)
    }

    suspend fun getLocationDetailList(locationIdList: List<Int>): LocationDetailRoot? {
        return CouponApiClient.getLocationDetailList(LocationDetailListRequest(shopId, locationIdList))
    }

    suspend fun getECouponStatusList(couponId: Long, slaveId: Long, eCouponType: String): ECouponStatusList? {
        // ECouponStatusListBody wants couponId as a String and shopId widened to Long, and its
        // third argument is always the fixed string "0" here.
        return CouponApiClient.getMemberECouponStatusList(ECouponStatusListBody(couponId.toString(), slaveId, "0", memberId, eCouponType, shopId.toLong()))
    }

    /**
     * Unlike the CouponApiClient calls, neither O2OApiClient call adds any shop or member value
     * from NyConfigV2; only the caller's arguments go out.
     */
    suspend fun getPhpCouponList(couponId: Long): PhpCouponList? {
        return O2OApiClient.getShopCouponDetail(couponId)
    }

    /**
     * Getters, not stored values: each access reads NyConfigV2 again. memberId is the coupon
     * calls' supportVersion and sessionToken the app version that a verify sends.
     */
    val shopId: Int
        get() = NyConfigV2.getShopId()
    val memberId: Int
        get() = NyConfigV2.getCouponQueryType()
    val sessionToken
        get() = NyConfigV2.getVersionName()

    suspend fun verifyECoupon(couponId: Long, slaveId: Long): ECouponVerify? {
        // Verification sends sessionToken rather than memberId, alongside shopId.
        return CouponApiClient.setCouponVerify(shopId, couponId, slaveId, sessionToken)
    }

    suspend fun getCouponUseStatus(couponId: Long, lat: Double?, lon: Double?): PhpCouponUseStatus? {
        // lat and lon may be null and pass through unchanged; this layer does not check them.
        return O2OApiClient.verifyShopCoupon(couponId, lat, lon)
    }
}
