/*
 * Exposes coupon operations as suspend functions that forward their arguments to one shared
 * ECouponServiceKt and pass each response through unwrapBody. Some methods first pack their scalar
 * arguments into a request object, while others pass them straight to the service. Calls must run
 * inside a coroutine, and the service must be set before the first call.
 */
package com.torlanix.base.api

import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.v2.AvailableCouponCountRequest
import com.torlanix.data.model.ecoupon.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.MemberCouponRequest
import com.torlanix.data.model.ecoupon.v2.TransferCouponRequest
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.unwrapBody

object CouponApiClient {

    /**
     * Every method reads this property, so it must be assigned from outside first; reading it
     * while unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var couponService: ECouponServiceKt

    /**
     * couponType is sent as its value field rather than as the enum itself, while channel and sort
     * go into the request unchanged; couponIds defaults to an empty list when the caller omits it.
     */
    suspend fun getMemberCouponList(
        shopId: Int,
        supportVersion: Int,
        offset: Int,
        limit: Int,
        couponType: CouponType,
        customCouponTypeId: Long,
        channel: CouponChannel,
        catalogId: Long,
        sort: CouponSort,
        couponIds: List<Long> = emptyList()
    ) = couponService.getMemberCouponList(
        MemberCouponRequest(
            shopId,
            supportVersion,
            offset,
            limit,
            couponType.value,
            customCouponTypeId,
            channel,
            catalogId,
            sort,
            couponIds
        )
    ).unwrapBody()

    /**
     * All six arguments are passed positionally in declared order, so their order here must match
     * the service signature.
     */
    suspend fun getCampaignUsingBarcode(
        campaignType: String,
        shopId: Int,
        eCouponId: Long,
        eCouponSlaveId: Long,
        supportVersion: Int,
        isToVerify: Boolean
    ) = couponService.getCampaignUsingBarcode(
        campaignType,
        shopId,
        eCouponId,
        eCouponSlaveId,
        supportVersion,
        isToVerify
    ).unwrapBody()

    /**
     * The caller builds the request body, and it is forwarded unchanged.
     */
    suspend fun getMemberECouponStatusList(body: ECouponStatusListBody) =
        couponService.getMemberECouponStatusList(body).unwrapBody()

    /**
     * appVer may be null and is forwarded as is.
     */
    suspend fun setCouponVerify(
        shopId: Int,
        couponId: Long,
        slaveId: Long,
        appVer: String?,
    ) = couponService.setECouponVerify(
        shopId,
        couponId,
        slaveId,
        appVer,
    ).unwrapBody()

    suspend fun getCouponDetail(couponId: Long, slaveId: Long, supportVersion: Int) =
        couponService.getECouponDetail(couponId, slaveId, supportVersion).unwrapBody()

    suspend fun setMemberFirstDownloadECouponByECouponId(couponId: Long, guid: String) =
        couponService.setMemberFirstDownloadECouponByECouponId(couponId, guid).unwrapBody()

    /**
     * eCouponType is a plain string here, unlike the CouponType enum taken by getMemberCouponList.
     */
    suspend fun setMemberECouponByECouponId(
        couponId: Long,
        guid: String,
        supportVersion: Int,
        eCouponType: String,
    ) = couponService.setMemberECouponByECouponId(couponId, guid, supportVersion, eCouponType)
        .unwrapBody()

    suspend fun getLocationDetailList(
        request: LocationDetailListRequest,
    ) = couponService.getLocationDetailList(request).unwrapBody()

    /**
     * code, guid and requestCouponType are all nullable and reach the service unchanged.
     */
    suspend fun setMemberECouponByCodeWithType(
        shopId: Int,
        code: String?,
        guid: String?,
        requestCouponType: String?,
        supportVersion: Int
    ) = couponService.setMemberECouponByCodeWithType(
        shopId,
        code,
        guid,
        requestCouponType,
        supportVersion
    ).unwrapBody()

    /**
     * Unlike the other methods, this one reads data from the unwrapped result and falls back to an
     * empty list when data is null, so the returned value is never null.
     */
    suspend fun getAvailableCouponCount(
        shopId: Int,
        couponIdList: List<Long>,
    ) = couponService.getAvailableCouponCount(
        AvailableCouponCountRequest(shopId, couponIdList)
    ).unwrapBody()
        .data ?: emptyList()

    /**
     * The five arguments are packed into a TransferCouponRequest in the order they are declared.
     */
    suspend fun transferCoupon(
        shopId: Int,
        eCouponId: Long,
        eCouponSlaveId: Long,
        cellPhone: String,
        aliasCode: String
    ) = couponService.transferCoupon(
        TransferCouponRequest(
            shopId,
            eCouponId,
            eCouponSlaveId,
            cellPhone,
            aliasCode
        )
    ).unwrapBody()

    /**
     * A fixed channel string, "AndroidApp", is placed between guid and supportVersion in the
     * request, so callers cannot choose the channel.
     */
    suspend fun collectAssignLocationCouponByECouponId(
        shopId: Int,
        eCouponId: Long,
        locationCode: String,
        guid: String,
        supportVersion: Int,
    ) = couponService.collectAssignLocationCouponByECouponId(
        CollectAssignLocationCouponRequest(
            shopId,
            eCouponId,
            locationCode,
            guid,
            "AndroidApp",
            supportVersion
        )
    ).unwrapBody()
}
