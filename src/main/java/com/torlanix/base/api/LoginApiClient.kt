/*
 * Exposes member login, registration, verification-code and password requests as suspend functions
 * on one object, each forwarding its arguments to the shared loginApiService and returning
 * whatever that service returns. Callers must assign loginApiService before the first call. Every
 * function reads the property at call time, so a later reassignment affects all following calls.
 * Most functions run on the caller's coroutine context, while changeTorlaNixMemberPassword and
 * getPasswordRegexSetting switch to Dispatchers.IO first. Several functions take arguments in a
 * different order from the service method they call, so positions must be rechecked against the
 * service whenever either signature changes.
 */
package com.torlanix.base.api

import com.torlanix.data.model.login.FbLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LineLoginOrRegisterRequestBody
import com.torlanix.data.model.login.MultiFactorAuthFieldPostBody
import com.torlanix.retrofit.apiservice.LoginApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * As an object it holds one service for the whole process, so replacing the property for tests or
 * another setup changes it for every caller at once.
 */
object LoginApiClient {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so any function
     * here fails if setup has not run first.
     */
    lateinit var loginApiService: LoginApiService

    /**
     * Declares password before shopId but hands the service shopId before password, so a call with
     * (…, pw, 42, …) reaches the service as (…, 42, pw, …). The nullable preference flags and the
     * four tracking values are forwarded as given, null included.
     */
    suspend fun setPasswordFromBindPhone(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        password: String,
        shopId: Int,
        source: String,
        device: String,
        appVer: String,
        isAllNotifyAgree: Boolean,
        isEnableAppPush: Boolean?,
        isEnableEmail: Boolean?,
        isEnableSms: Boolean?,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.setPasswordFromBindPhoneFlow(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        password,
        source,
        device,
        appVer,
        isAllNotifyAgree,
        isEnableAppPush,
        isEnableEmail,
        isEnableSms,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Shares one service method with the Line variant below, and only the type of the request body
     * differs between them. Here guid and shopId are Strings, unlike the Int shopId used by the
     * other calls.
     */
    suspend fun socialLoginOrRegisterWithFacebook(
        guid: String,
        shopId: String,
        fbRequestBody: FbLoginOrRegisterRequestBody
    ) = loginApiService.socialLoginOrRegister(guid, shopId, fbRequestBody)

    /**
     * Takes the same path as socialLoginOrRegisterWithFacebook, with a Line request body in place
     * of the Facebook one.
     */
    suspend fun socialLoginOrRegisterWithLine(
        guid: String,
        shopId: String,
        lineRequestBody: LineLoginOrRegisterRequestBody
    ) = loginApiService.socialLoginOrRegister(guid, shopId, lineRequestBody)

    /**
     * Arguments reach the service in the same order they are declared.
     */
    suspend fun updateMemberCellphone2(aliasCode: String, cellPhone: String) =
        loginApiService.updateMemberCellphone(aliasCode, cellPhone)

    /**
     * withContext leaves the caller's dispatcher untouched: the request runs on IO and its result
     * is handed back to the calling coroutine.
     */
    suspend fun changeTorlaNixMemberPassword(
        oldPassword: String,
        newPassword: String,
        shopId: Int
    ) = withContext(Dispatchers.IO) {
        // The value of this last expression becomes the value that withContext, and so this
        // function, returns.
        loginApiService.changeTorlaNixMemberPassword(oldPassword, newPassword, shopId)
    }

    /**
     * The two parameters are swapped on the way through, so a call with (code, phone) reaches the
     * service as (phone, code). If either signature changes, keep the two in step.
     */
    suspend fun checkPhoneNumber2(countryCode: String, cellPhone: String) =
        loginApiService.checkPhoneNumber(cellPhone, countryCode)

    /**
     * Arguments pass through in declared order, with shopId first here rather than after the phone
     * fields.
     */
    suspend fun checkResetPasswordMultiFactorAuth2(
        shopId: Int,
        cellPhone: String,
        countryCode: String,
        countryProfileId: Int
    ) =
        loginApiService.checkResetPasswordMultiFactorAuth(
            shopId,
            cellPhone,
            countryCode,
            countryProfileId
        )

    /**
     * Unlike the TorlaNix register calls, shopId comes before code and token here, and the
     * declared order is passed through unchanged. The three notification flags may be null, while
     * isAllNotifyAgree must always be given.
     */
    suspend fun confirmFacebookMemberVerifyCode2(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        code: String,
        token: String,
        source: String,
        device: String,
        appVer: String,
        isAllNotifyAgree: Boolean,
        isEnableAppPush: Boolean?,
        isEnableEmail: Boolean?,
        isEnableSms: Boolean?,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.confirmFacebookMemberVerifyCode(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        code,
        token,
        source,
        device,
        appVer,
        isAllNotifyAgree,
        isEnableAppPush,
        isEnableEmail,
        isEnableSms,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Uses a single isOptIn flag instead of separate notification flags, and places targetPageType
     * between device and appVer in both the declaration and the service call.
     */
    suspend fun confirmLineMemberVerifyCode2(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        code: String,
        source: String,
        device: String,
        targetPageType: String,
        appVer: String,
        isOptIn: Boolean,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.confirmLineMemberVerifyCode(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        code,
        source,
        device,
        targetPageType,
        appVer,
        isOptIn,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * reCaptchaToken is required (non-null) here, as in sendVerifyCode2, loginTorlaNixMember2 and
     * resendVerifyCode.
     */
    suspend fun confirmTorlaNixMemberVerifyCode2(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        code: String,
        verifyType: String,
        source: String,
        device: String,
        reCaptchaToken: String
    ) = loginApiService.confirmTorlaNixMemberVerifyCode(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        code,
        verifyType,
        source,
        device,
        reCaptchaToken
    )

    /**
     * All fields travel in one request body, so adding a field means changing
     * MultiFactorAuthFieldPostBody rather than this signature.
     */
    suspend fun confirmResetPasswordMultiFactorAuth2(
        multiFactorAuthFieldPostBody: MultiFactorAuthFieldPostBody
    ) = loginApiService.confirmResetPasswordMultiFactorAuth(multiFactorAuthFieldPostBody)

    /**
     * Passes token before code, the reverse of confirmFacebookMemberVerifyCode2, which takes code
     * before token. Callers using positional arguments must follow each function's own order.
     */
    suspend fun confirmThirdpartyMemberVerifyCode2(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        token: String,
        code: String,
        source: String,
        device: String,
        appVer: String,
        isOptIn: Boolean,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.confirmThirdpartyMemberVerifyCode(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        token,
        code,
        source,
        device,
        appVer,
        isOptIn,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Takes token first, while the Line counterpart below takes its accessToken after shopId.
     */
    suspend fun createFacebookMemberRegisterRequest2(
        token: String,
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int
    ) = loginApiService.createFacebookMemberRegisterRequest(
        token,
        countryCode,
        countryProfileId,
        cellPhone,
        shopId
    )

    /**
     * Arguments reach the service in declared order, with targetPageType last.
     */
    suspend fun createLineMemberRegisterRequest2(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        accessToken: String,
        targetPageType: String
    ) = loginApiService.createLineMemberRegisterRequest(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        accessToken,
        targetPageType
    )

    /**
     * Uses the same reordering as setPasswordFromBindPhone: password is declared before shopId but
     * sent after it. Null notification flags and tracking values are forwarded unchanged.
     */
    suspend fun finishTorlaNixMemberRegister2(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        password: String,
        shopId: Int,
        source: String,
        device: String,
        appVer: String,
        isAllNotifyAgree: Boolean,
        isEnableAppPush: Boolean?,
        isEnableEmail: Boolean?,
        isEnableSms: Boolean?,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.finishTorlaNixMemberRegister(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        password,
        source,
        device,
        appVer,
        isAllNotifyAgree,
        isEnableAppPush,
        isEnableEmail,
        isEnableSms,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Unlike the register and bind-phone calls, this one sends password before shopId, in declared
     * order. It has no notification flags.
     */
    suspend fun finishTorlaNixMemberResetPassword(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        password: String,
        shopId: Int,
        source: String,
        device: String,
        appVer: String,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.finishTorlaNixMemberResetPasswordKt(
        countryCode,
        countryProfileId,
        cellPhone,
        password,
        shopId,
        source,
        device,
        appVer,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Takes no arguments and returns the service result directly on the caller's context.
     */
    suspend fun getServiceString() = loginApiService.getServiceString()

    /**
     * Only shopId is needed, and it is forwarded as is.
     */
    suspend fun getLineOAChannelInfo2(shopId: Int) =
        loginApiService.getLineOAChannelInfo(shopId)

    /**
     * Arguments pass through in declared order.
     */
    suspend fun getMemberRegisterStatus2(
        shopId: Int,
        token: String,
        memberType: String
    ) = loginApiService.getMemberRegisterStatus(shopId, token, memberType)

    /**
     * shopId is an Int here, while the social login calls take it as a String alongside guid.
     */
    suspend fun getMultiPassData(shopId: Int, guid: String) =
        loginApiService.getMultiPassData(shopId, guid)

    /**
     * Runs on Dispatchers.IO, like changeTorlaNixMemberPassword, so it can be called from the main
     * dispatcher without changing the caller's context.
     */
    suspend fun getPasswordRegexSetting(shopId: Int) = withContext(Dispatchers.IO) {
        // Follows the same withContext pattern as changeTorlaNixMemberPassword and returns the
        // service result unchanged.
        loginApiService.getPasswordRegexSetting(shopId)
    }

    /**
     * Arguments pass through in declared order and carry no tracking fields.
     */
    suspend fun getThirdpartyMemberRegisterStatusWithToken(
        shopId: Int,
        accessToken: String,
        source: String,
        device: String,
        appVer: String
    ) = loginApiService.getThirdpartyMemberRegisterStatusWithTokenKt(
        shopId,
        accessToken,
        source,
        device,
        appVer
    )

    /**
     * Takes no arguments and does not switch dispatcher, so the request runs on the caller's
     * context.
     */
    suspend fun keepSessionAlive2() = loginApiService.keepSessionAlive()

    /** Called by the member zone when the member logs out; only the call's completion matters. */
    suspend fun getLoginToken(): Response<String> = loginApiService.getLoginToken()

    /**
     * Arguments pass through in declared order. Each of the four trailing tracking values may be
     * null.
     */
    suspend fun loginFacebookMember2(
        token: String,
        shopId: Int,
        source: String,
        device: String,
        appVer: String,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.loginFacebookMember(
        token,
        shopId,
        source,
        device,
        appVer,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Places targetPageType after appVer, whereas confirmLineMemberVerifyCode2 places it before
     * appVer.
     */
    suspend fun loginLineMember2(
        token: String,
        shopId: Int,
        source: String,
        device: String,
        appVer: String,
        targetPageType: String,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.loginLineMember(
        token,
        shopId,
        source,
        device,
        appVer,
        targetPageType,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Password is declared before shopId but sent after it, as in the other TorlaNix register and
     * password calls. reCaptchaToken sits between appVer and the tracking fields.
     */
    suspend fun loginTorlaNixMember2(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        password: String,
        shopId: Int,
        source: String,
        device: String,
        appVer: String,
        reCaptchaToken: String,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.loginTorlaNixMember(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        password,
        source,
        device,
        appVer,
        reCaptchaToken,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Has the same parameter list and order as loginFacebookMember2 and differs only in the
     * service method it calls.
     */
    suspend fun loginThirdpartyMember2(
        token: String,
        shopId: Int,
        source: String,
        device: String,
        appVer: String,
        locationId: Int?,
        empId: Int?,
        clickDate: String?,
        action: String?
    ) = loginApiService.loginThirdpartyMember(
        token,
        shopId,
        source,
        device,
        appVer,
        locationId,
        empId,
        clickDate,
        action
    )

    /**
     * Has the same shape as confirmTorlaNixMemberVerifyCode2, with memberType in place of code.
     * The order passes through unchanged, and reCaptchaToken must be non-null.
     */
    suspend fun resendVerifyCode(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        memberType: String,
        verifyType: String,
        source: String,
        device: String,
        reCaptchaToken: String
    ) = loginApiService.resendVerifyCodeKt(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        memberType,
        verifyType,
        source,
        device,
        reCaptchaToken
    )

    /**
     * The voice variant takes no source, device or reCaptchaToken, but otherwise has the same
     * leading arguments as resendVerifyCode.
     */
    suspend fun resendVerifyCodeUseVoice(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        memberType: String,
        verifyType: String
    ) = loginApiService.resendVerifyCodeUseVoiceKt(
        countryCode,
        countryProfileId,
        cellPhone,
        shopId,
        memberType,
        verifyType
    )

    /**
     * Takes shopId first, while confirmTorlaNixMemberVerifyCode2 and resendVerifyCode take it
     * after cellPhone. Named arguments avoid mixing up the Int and String positions.
     */
    suspend fun sendVerifyCode2(
        shopId: Int,
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        reCaptchaToken: String
    ) = loginApiService.sendVerifyCode(shopId, countryCode, countryProfileId, cellPhone, reCaptchaToken)
}
