/*
 * Fetches coupon barcodes, details, statuses and shop locations through CouponServiceKt, and
 * checks coupons for offline use, turning the server replies into CouponOffline or detail models.
 * Most calls run inside tryThrowCouponVerifyError, so a network failure or a null body becomes a
 * CouponVerifyException from CouponOfflineErrorCodeFactory. The reply's return code is then mapped
 * through ReturnCodeType: API0001 yields data, and the other codes become specific verify errors.
 * Shop coupons use a separate path that reads the last saved location from LastLocationPrefs and
 * checks a plain status string.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.content.Context
import com.torlanix.base.helper.NyLocation
import com.torlanix.base.repo.LastLocationPrefs
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.ecoupon.CampaignMemberBarcodeData
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponUseStatus
import com.torlanix.module.coupon.CouponHelper
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponServiceKt
import com.torlanix.module.coupon.service.CouponVerifyException
import javax.inject.Inject

class CouponOfflineUseRepo @Inject constructor(
    private val service: CouponServiceKt,
    private val prefs: LastLocationPrefs,
    val context: Context,
) {
    /**
     * One factory per repo supplies every error this class throws apart from the few built
     * directly with CouponVerifyException.ErrorCode.
     */
    private val errorCodeFactory = CouponOfflineErrorCodeFactory()

    /**
     * The non-null assertion inside the block turns a null reply into an exception, which the
     * wrapper then swaps for the barcode request error.
     */
    suspend fun getCouponBarcode(companyId: String, couponId: Long, slaveId: Long, isSerialCode: Boolean): CouponOffline {
        val barcode = tryThrowCouponVerifyError(errorCodeFactory.barcodeRequestError()) {
            service.getCampaignMemberBarcode(companyId, couponId, slaveId, isSerialCode)!!
        }

        return when (ReturnCodeType.from(barcode.returnCode)) {
            // A success code with null barcodeData is still treated as a data error rather than an
            // empty coupon.
            ReturnCodeType.API0001 -> barcode.barcodeData?.toCouponOffline()
                ?: throw CouponVerifyException(CouponVerifyException.ErrorCode.GET_DATA_ERROR)
            ReturnCodeType.API0002 -> throw CouponVerifyException(CouponVerifyException.ErrorCode.GET_DATA_ERROR)
            ReturnCodeType.API0003 -> throw CouponVerifyException(CouponVerifyException.ErrorCode.OVER_USE_DATE)
            ReturnCodeType.API0009 -> throw errorCodeFactory.barcodeApi0009Error()
            else -> throw errorCodeFactory.barcodeUnexpectedError()
        }
    }

    suspend fun getCouponDetail(couponId: Long, slaveId: Long): ECouponDetail {
        // The factory call returns a provider, so the request error is only built if the request
        // actually fails.
        val detail = tryThrowCouponVerifyError(errorCodeFactory.detailRequestError()) { service.getECouponDetail(couponId, slaveId)!! }
        val type = ReturnCodeType.from(detail.ReturnCode)

        return when (type) {
            // The requested slaveId is written onto the returned detail, so callers see the id
            // they asked with whatever the server sent.
            ReturnCodeType.API0001 -> detail.ECouponDetail?.also {
                it.SlaveId = slaveId
            } ?: throw errorCodeFactory.detailEmptyError()
            else -> throw errorCodeFactory.detailReturnCodeError(type)
        }
    }

    /**
     * Callers use this error provider directly, which keeps all error construction inside the
     * factory.
     */
    fun getCouponVerifyError() = errorCodeFactory.couponVerifyError()

    suspend fun getCouponStatus(couponId: Long, slaveId: Long, eCouponType: String): ECouponMemberECouponStatusList {
        // This call is not wrapped, so a null reply raises NullPointerException to the caller
        // instead of a verify error.
        val statusList = service.getECouponStatusList(couponId, slaveId, eCouponType)!!

        // Only the first status entry is used, and an empty list gives a default
        // ECouponMemberECouponStatusList.
        return statusList.MemberECouponStatusList
            .firstOrNull() ?: ECouponMemberECouponStatusList()
    }

    private fun getLocation(): NyLocation {
        return prefs.lastLocation
    }

    suspend fun getLocationDetailList(locationList: List<Int>): List<LocationListDataList> {
        return try {
            // A null reply makes the !! throw, and the catch turns that into an empty list.
            service.getLocationDetailList(locationList)!!.data
        } catch (e: NullPointerException) {
            emptyList()
        }
    }

    suspend fun getShopCouponDetail(couponId: Long): PhpCouponItem {
        val result = tryThrowCouponVerifyError(errorCodeFactory.shopCouponDetailRequestError()) { service.getPhpCouponList(couponId)!! }
        // Only the first feed item is used, and an empty feed throws the factory's empty error.
        return result.feed.firstOrNull()
            ?.also {
                // This check runs outside the wrapper, so COUPON_TYPE_UNKNOWN reaches the caller
                // unchanged.
                if (CouponHelper.isUnknownCouponType(it.coupon.serial_number_origin_type)) {
                    throw CouponVerifyException(CouponVerifyException.ErrorCode.COUPON_TYPE_UNKNOWN)
                }
            } ?: throw errorCodeFactory.shopCouponDetailEmptyError()
    }


    private fun CampaignMemberBarcodeData.toCouponOffline(): CouponOffline {
        // The code falls back to campaignCode when qrCode is null or empty, so a null qrCode gives
        // campaignCode as the coupon code.
        return CouponOffline.Builder()
            .setECouponId(campaignId)
            .setECouponSlaveId(campaignSlaveId)
            .setECouponCode(qrCode.takeUnless { it.isNullOrEmpty() }.orEmpty().ifEmpty { campaignCode })
            .setBarCodeTypeDef(barcodeType)
            .setVipMemberBarCode(vipMemberBarCode)
            .setIsUsingCustomVerificationCode(isUsingCustomVerificationCode)
            .setECouponCustomVerificationCode1(campaignCode1)
            .setECouponCustomVerificationCode2(campaignCode2)
            .setECouponCustomVerificationCode3(campaignCode3)
            .setUsingDateTime(usingDateTime)
            .setUsingStore(usingStore)
            .setExchangeLocationId(exchangeLocationId)
            .build()
    }


    // Runs the request and replaces any failure with the given verify error.
    private suspend fun <T> tryThrowCouponVerifyError(exception: () -> CouponVerifyException, action: suspend () -> T): T {
        // Any Exception thrown by the action is replaced, including NullPointerException from !!
        // on a null reply.
        try {
            return action()
        } catch (e: Exception) {
            throw exception()
        }
    }

    suspend fun verifyCoupon(couponId: Long, couponSlaveId: Long): CouponOffline {
        val verify = tryThrowCouponVerifyError(errorCodeFactory.verifyRequestError()) { service.verifyECoupon(couponId, couponSlaveId)!! }

        // Codes map the same way as in getCouponBarcode, but API0009 and unknown codes use the
        // verify-specific factory errors.
        return when (ReturnCodeType.from(verify.ReturnCode)) {
            ReturnCodeType.API0001 -> {
                // Unlike the barcode mapping, this builder sets no using store.
                CouponOffline.Builder()
                    .setECouponId(verify.Data.ECouponId)
                    .setECouponSlaveId(verify.Data.ECouponSlaveId)
                    .setECouponCode(verify.Data.ECouponCode)
                    .setBarCodeTypeDef(verify.Data.BarCodeTypeDef)
                    .setVipMemberBarCode(verify.Data.VipMemberBarCode)
                    .setIsUsingCustomVerificationCode(verify.Data.IsUsingCustomVerificationCode)
                    .setECouponCustomVerificationCode1(verify.Data.ECouponCustomVerificationCode1)
                    .setECouponCustomVerificationCode2(verify.Data.ECouponCustomVerificationCode2)
                    .setECouponCustomVerificationCode3(verify.Data.ECouponCustomVerificationCode3)
                    .setUsingDateTime(verify.Data.UsingDateTime)
                    .setExchangeLocationId(verify.Data.ExchangeLocationId)
                    .build()
            }
            ReturnCodeType.API0002 -> throw CouponVerifyException(CouponVerifyException.ErrorCode.GET_DATA_ERROR)
            ReturnCodeType.API0003 -> throw CouponVerifyException(CouponVerifyException.ErrorCode.OVER_USE_DATE)
            ReturnCodeType.API0009 -> throw errorCodeFactory.verifyApi0009Error()
            else -> throw errorCodeFactory.verifyUnexpectedError()
        }
    }

    suspend fun verifyShopCoupon(couponId: Long): CouponOffline {
        val response = tryThrowCouponVerifyError(errorCodeFactory.shopCouponVerifyRequestError()) {
            // The location comes from the last location saved in prefs, and the prefs are read
            // once for latitude and once for longitude.
            service.getCouponUseStatus(couponId, getLocation().latitude, getLocation().longitude)!!
        }
        return response.toCouponOffline(couponId)
    }

    /**
     * Only the exact string "success" counts as usable; any other status, including null, throws
     * the use-status error.
     */
    private fun PhpCouponUseStatus.toCouponOffline(couponId: Long) = if (status == "success") {
        // Shop coupons always carry their serial numbers as custom verification codes, so that
        // flag is set to true.
        CouponOffline.Builder()
            .setECouponId(couponId)
            .setIsUsingCustomVerificationCode(true)
            .setECouponCustomVerificationCode1(coupon.serial_number1)
            .setECouponCustomVerificationCode2(coupon.serial_number2)
            .setECouponCustomVerificationCode3(coupon.serial_number3)
            .setBarCodeTypeDef(coupon.serial_number_barcode_type)
            .build()
    } else {
        throw errorCodeFactory.shopCouponUseStatusError()
    }

    companion object
}
