/*
 * Sends the verification step's network requests for one phone account. It confirms an entered
 * code through one of four routes (third-party, Facebook, normal and LINE), resends the code by
 * message or by voice, changes the member's phone and reloads member info. Every request carries
 * the shop, country and phone values fixed at construction. Normal confirmation and message resend
 * each suspend first to fetch a fresh reCAPTCHA token. The class keeps no mutable state, so its
 * calls need no set order.
 */
package com.torlanix.module.login.checksum

import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.unwrapBody
import com.torlanix.sidebar.helper.MemberHelper

/**
 * verifyType is used only by normal confirmation, and resendVerifyType only by the two resend
 * calls, so a caller may set the two differently.
 */
class LoginChecksumRepository(
    val shopId: Int,
    private val mVersionName: String,
    val countryCode: String,
    val countryProfileId: Int,
    val cellPhone: String,
    val aliasCode: String,
    private val thirdPartyToken: String,
    private val verifyType: LoginChecksumVerifyType,
    private val resendVerifyType: LoginChecksumVerifyType,
    private val recaptchaClient: NyRecaptchaClient,
    private val memberHelper: MemberHelper,
){

    /** The account the code goes to, as the step's title shows it: the phone number with its country code. */
    fun getAccountName(): String = "+$countryCode $cellPhone"

    /** The verification code's digits. */
    fun getCodeLength(): Int = CODE_LENGTH

    /**
     * Uses the stored thirdPartyToken. The referee's location, employee id, click time and bind
     * action are sent only when refereeInfo is given; otherwise each is null. A null response or a
     * null body yields null.
     */
    suspend fun confirmThirdPartyVerifyCode(
        code: String,
        refereeInfo: RefereeInfo?,
        isOptIn: Boolean,
    ): LoginReturnCode? {
        return LoginApiClient.confirmThirdpartyMemberVerifyCode2(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
            token = thirdPartyToken,
            code = code,
            source = "AndroidApp",
            device = "Mobile",
            appVer = mVersionName,
            isOptIn = isOptIn,
            locationId = refereeInfo?.locationId,
            empId = refereeInfo?.getEmployeeIdOrNull(),
            clickDate = refereeInfo?.getClickTimeText(),
            action = refereeInfo?.getBindRefereeAction()
        )?.body()
    }

    /**
     * Takes its token from the caller rather than from thirdPartyToken. The notification consents
     * pass through unchanged, and each of the three channel flags may be null. The response is
     * read with a plain body(), so only a missing body gives null.
     */
    suspend fun confirmFacebookVerifyCode(
        code: String,
        token: String,
        refereeInfo: RefereeInfo?,
        isAllNotifyAgree: Boolean,
        isEnableAppPush: Boolean?,
        isEnableEmail: Boolean?,
        isEnableSms: Boolean?,
    ): LoginReturnCode? {
        return LoginApiClient.confirmFacebookMemberVerifyCode2(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
            code = code,
            token = token,
            source = "AndroidApp",
            device = "Mobile",
            appVer = mVersionName,
            isAllNotifyAgree = isAllNotifyAgree,
            isEnableAppPush = isEnableAppPush,
            isEnableEmail = isEnableEmail,
            isEnableSms = isEnableSms,
            locationId = refereeInfo?.locationId,
            empId = refereeInfo?.getEmployeeIdOrNull(),
            clickDate = refereeInfo?.getClickTimeText(),
            action = refereeInfo?.getBindRefereeAction()
        ).body()
    }

    /**
     * Sends no app version, opt-in or referee data. It does send verifyType's value and a
     * reCAPTCHA token, which is fetched before the request is built.
     */
    suspend fun confirmNormalVerifyCode(code: String): LoginReturnCode? {
        return LoginApiClient.confirmTorlaNixMemberVerifyCode2(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
            code = code,
            verifyType = verifyType.value,
            source = "AndroidApp",
            device = "Mobile",
            reCaptchaToken = recaptchaClient.getToken()
        )?.body()
    }

    /**
     * Unlike the other confirm calls, this returns a non-null result, which unwrapBody takes from
     * the response. targetPageType tags the request with "AppLineLogin".
     */
    suspend fun confirmLineVerifyCode(
        code: String,
        refereeInfo: RefereeInfo?,
        isOptIn: Boolean,
    ): LoginLineConfirmCodeResult {
        return LoginApiClient.confirmLineMemberVerifyCode2(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
            code = code,
            source = "AndroidApp",
            device = "Mobile",
            targetPageType = "AppLineLogin",
            appVer = mVersionName,
            isOptIn = isOptIn,
            locationId = refereeInfo?.locationId,
            empId = refereeInfo?.getEmployeeIdOrNull(),
            clickDate = refereeInfo?.getClickTimeText(),
            action = refereeInfo?.getBindRefereeAction()
        ).unwrapBody()
    }

    /**
     * memberType is passed through unchanged. The code is resent under resendVerifyType, with a
     * newly fetched reCAPTCHA token.
     */
    suspend fun resendVerifyCode(
        memberType: String
    ): LoginReturnCode? {
        return LoginApiClient.resendVerifyCode(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
            memberType = memberType,
            verifyType = resendVerifyType.value,
            source = "AndroidApp",
            device = "Mobile",
            reCaptchaToken = recaptchaClient.getToken()
        ).body()
    }

    /**
     * Sends the same account fields and resendVerifyType as the message resend, but no reCAPTCHA
     * token, source or device. loginType goes out as memberType.
     */
    suspend fun resendVerifyCodeUseVoice(
        loginType: String
    ): LoginReturnCode? {
        return LoginApiClient.resendVerifyCodeUseVoice(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
            memberType = loginType,
            verifyType = resendVerifyType.value
        ).body()
    }

    /**
     * The parameters shadow the properties of the same names, so this sends the caller's aliasCode
     * and cellPhone, not the repository's own.
     */
    suspend fun updateMemberCellphone(aliasCode: String, cellPhone: String): LoginReturnCode? {
        return LoginApiClient.updateMemberCellphone2(aliasCode, cellPhone).body()
    }

    /**
     * Returns nothing; callers read the result from memberHelper afterward. The second argument is
     * whether the LocationMember module is enabled in config.
     */
    suspend fun getMemberInfo() {
        // A null body skips the let, which leaves the data memberHelper already holds unchanged.
        WebApiClient.getVipInfo2(shopId, NyConfigV2.isModuleEnabled(Modules.LocationMember)).body()?.let {
            memberHelper.setVipMemberData(it)
        }
    }

    companion object {
        /**
         * Exposed through getCodeLength, so callers can read the length without reaching into the
         * companion object.
         */
        const val CODE_LENGTH = 6
    }
}
