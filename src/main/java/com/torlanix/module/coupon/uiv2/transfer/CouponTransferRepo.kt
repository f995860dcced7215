/*
 * Gathers the locale, country profile, phone number check and coupon transfer calls behind one
 * object, adding the current shop id from NyConfigV2 to the calls that take it.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.content.Context
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.data.model.ecoupon.v2.TransferCouponResponse
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.retrofit.unwrapBody

class CouponTransferRepo(val context: Context) {

    fun getLocale(): String = LocaleConfig(context).salesMarketCountryCode

    /**
     * A response whose data is null gives an empty list, so callers never receive null here.
     */
    suspend fun getCountryProfileList(): List<CountryProfile> =
        WebApiClient.getCountryProfileList(NyConfigV2.getShopId()).data
            ?: emptyList()

    suspend fun checkPhoneNumber(
        countryCode: String,
        cellPhone: String
    ): CheckPhoneNumberResponse {
        return LoginApiClient.checkPhoneNumber2(countryCode, cellPhone).unwrapBody()
    }

    /**
     * The shop id is fetched anew on each call, then the caller's values are passed through in
     * their given order.
     */
    suspend fun transferCoupon(
        couponId: Long,
        slaveId: Long,
        cellPhone: String,
        alisaCode: String
    ): TransferCouponResponse =
        CouponApiClient.transferCoupon(
            NyConfigV2.getShopId(),
            couponId,
            slaveId,
            cellPhone,
            alisaCode
        )
}
