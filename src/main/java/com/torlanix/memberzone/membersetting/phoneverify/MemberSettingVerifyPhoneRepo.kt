/*
 * Sends phone-verification requests for member settings, keyed on a stored country profile.
 * getCountryList fetches the shop's countries and stores the sales-market match in countryProfile.
 * sendVerifyCode and checkPhoneNumberValid then read that field. Until getCountryList has set it,
 * they send an empty code, id 0 and an empty alias.
 */
package com.torlanix.memberzone.membersetting.phoneverify

import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode

/**
 * 會員設定驗證手機號碼相關的 API 處理
 */
class MemberSettingVerifyPhoneRepo(
    private val localeConfig: LocaleConfig,
    private val recaptchaClient: NyRecaptchaClient,
) {
    suspend fun sendVerifyCode(phoneNumber: String): LoginReturnCode? {
        val countryCode = countryProfile?.countryCode.orEmpty()
        val countryId = countryProfile?.id ?: 0
        val shopId = NyConfigV2.getShopId()
        // A fresh reCAPTCHA token is fetched for each send.
        val reCAPTCHAToken = recaptchaClient.getToken()

        return LoginApiClient.sendVerifyCode2(
            shopId,
            countryCode,
            countryId,
            phoneNumber,
            reCAPTCHAToken
        ).body()
    }

    suspend fun checkPhoneNumberValid(phone: String): CheckPhoneNumberResponse? {
        val regionCode = countryProfile?.aliasCode ?: ""

        return LoginApiClient.checkPhoneNumber2(
            regionCode,
            phone
        ).body()
    }

    var countryProfile: CountryProfile? = null

    suspend fun getCountryList(shopId: Int): List<CountryProfile> {
        // A null data field becomes an empty list, which resets countryProfile to null.
        val countryProfileList = WebApiClient.getCountryProfileList(shopId).data ?: listOf()

        countryProfile = countryProfileList.findCountryProfileByLocale()

        return countryProfileList
    }

    /**
     * Matches aliasCode ignoring case and otherwise falls back to the first entry; a null or empty
     * list yields null.
     */
    fun List<CountryProfile>?.findCountryProfileByLocale(): CountryProfile? {
        val alias = localeConfig.salesMarketCountryCode

        return this
            ?.firstOrNull { it.aliasCode.equals(alias, true) }
            ?: this?.getOrNull(0)
    }

}
