/*
 * Declares the login, registration, verification-code and password endpoints for Retrofit to
 * implement. Most methods are suspend calls returning the whole Response, so a failed status
 * arrives as an unsuccessful Response rather than an exception. The last few return Flowable and
 * are consumed through Rx. Form calls send each @Field as a key in the POST body, and Retrofit
 * omits a nullable field passed as null. That is how the optional locationId, empId, clickDate and
 * action fields and the notification switches drop out. Paths begin with a slash, so they resolve
 * from the host root of the base URL.
 */
package com.torlanix.retrofit.apiservice

import io.reactivex.Flowable
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.FbLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LineLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.MultiFactorAuthFieldPostBody
import com.torlanix.data.model.login.PasswordRegexSettingResult
import com.torlanix.data.model.login.SocialLoginRegisterResponse
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.data.model.multipass.MultiPassData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The member login and registration service. Reads are GETs with query arguments; writes are
 * form POSTs (or JSON bodies where the call has a request object). Paths are /webapi/Login/<call name>.
 */
interface LoginApiService {

    /**
     * The non-null Boolean isAllNotifyAgree is always sent as true or false. The three isEnable
     * switches are nullable and are left out of the form when null, as are the four trailing
     * optional fields.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/SetPasswordFromBindPhoneFlow")
    suspend fun setPasswordFromBindPhoneFlow(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("isAllNotifyAgree") isAllNotifyAgree: Boolean,
        @Field("isEnableAppPush") isEnableAppPush: Boolean?,
        @Field("isEnableEmail") isEnableEmail: Boolean?,
        @Field("isEnableSms") isEnableSms: Boolean?,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * Two overloads share this path, and Kotlin picks one by the body's type. The converter
     * serializes that body, so a Facebook body and a LINE body reach the same endpoint with guid
     * and shopId in the query. shopId is a String here, unlike the Int of the form calls.
     */
    @POST("/webapi/Login/SocialLoginOrRegister")
    suspend fun socialLoginOrRegister(
        @Query("guid") guid: String,
        @Query("shopId") shopId: String,
        @Body fbRequestBody: FbLoginOrRegisterRequestBody,
    ): Response<SocialLoginRegisterResponse>

    /**
     * LINE counterpart of the overload above; only the body type differs, and guid and shopId
     * still go in the query.
     */
    @POST("/webapi/Login/SocialLoginOrRegister")
    suspend fun socialLoginOrRegister(
        @Query("guid") guid: String,
        @Query("shopId") shopId: String,
        @Body lineRequestBody: LineLoginOrRegisterRequestBody,
    ): Response<SocialLoginRegisterResponse>

    /**
     * Only aliasCode and cellPhone are sent; no shopId, country code or country profile goes with
     * this call.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/UpdateMemberCellphone")
    suspend fun updateMemberCellphone(
        @Field("aliasCode") aliasCode: String,
        @Field("cellPhone") cellPhone: String,
    ): Response<LoginReturnCode>

    /**
     * Both passwords travel as form fields in the POST body, not in the URL, together with shopId.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/ChangeTorlaNixMemberPassword")
    suspend fun changeTorlaNixMemberPassword(
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String,
        @Field("shopId") shopId: Int,
    ): Response<LoginReturnCode>

    /**
     * A read-only check; the phone number and country code go in the query string, with no shopId.
     */
    @GET("/webapi/Login/CheckPhoneNumber")
    suspend fun checkPhoneNumber(
        @Query("cellPhone") cellPhone: String,
        @Query("countryCode") countryCode: String,
    ): Response<CheckPhoneNumberResponse>

    /**
     * Sends countryProfileId as an Int query alongside countryCode, the same pair that most form
     * calls post as fields.
     */
    @GET("/webapi/Login/CheckResetPasswordMultiFactorAuth")
    suspend fun checkResetPasswordMultiFactorAuth(
        @Query("shopId") shopId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
    ): Response<CheckResetPasswordMultiFactorAuthData>

    /**
     * Confirms a code for a Facebook sign-up by sending the Facebook token with the code. The
     * notification consent fields follow the same null-omission rule as in
     * setPasswordFromBindPhoneFlow.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/ConfirmFacebookMemberVerifyCode")
    suspend fun confirmFacebookMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("code") code: String,
        @Field("token") token: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("isAllNotifyAgree") isAllNotifyAgree: Boolean,
        @Field("isEnableAppPush") isEnableAppPush: Boolean?,
        @Field("isEnableEmail") isEnableEmail: Boolean?,
        @Field("isEnableSms") isEnableSms: Boolean?,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * In this LINE variant a single non-null isOptIn replaces the three notification switches, and
     * targetPageType is added. The result type is LoginLineConfirmCodeResult rather than
     * LoginReturnCode.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/ConfirmLineMemberVerifyCode")
    suspend fun confirmLineMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("code") code: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("targetPageType") targetPageType: String,
        @Field("appVer") appVer: String,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginLineConfirmCodeResult>

    /**
     * Unlike the social confirm calls, this one carries verifyType and a reCaptchaToken. It sends
     * no appVer and none of the optional nullable fields.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/ConfirmTorlaNixMemberVerifyCode")
    suspend fun confirmTorlaNixMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("code") code: String,
        @Field("verifyType") verifyType: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Response<LoginReturnCode>

    /**
     * The only confirm call that posts a request object; the converter serializes the whole body,
     * and there are no form fields.
     */
    @POST("/webapi/Login/ConfirmResetPasswordMultiFactorAuth")
    suspend fun confirmResetPasswordMultiFactorAuth(
        @Body multiFactorAuthFieldPostBody: MultiFactorAuthFieldPostBody,
    ): Response<ConfirmResetPasswordMultiFactorAuthData>

    /**
     * Same shape as confirmFacebookMemberVerifyCode, but with the single non-null isOptIn in place
     * of the notification fields.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/ConfirmThirdpartyMemberVerifyCode")
    suspend fun confirmThirdpartyMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("token") token: String,
        @Field("code") code: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * Posts the token first, followed by the phone identification and shopId. Every field is
     * non-null and always sent.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/CreateFacebookMemberRegisterRequest")
    suspend fun createFacebookMemberRegisterRequest(
        @Field("token") token: String,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
    ): Response<LoginReturnCode>

    /**
     * The LINE registration request uses the key accessToken, not token, adds targetPageType, and
     * returns LoginReturnResult.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/CreateLineMemberRegisterRequest")
    suspend fun createLineMemberRegisterRequest(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("targetPageType") targetPageType: String,
    ): Response<LoginReturnResult>

    /**
     * Takes the same field set as setPasswordFromBindPhoneFlow, including the nullable
     * notification switches, posted to a different path.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/FinishTorlaNixMemberRegister")
    suspend fun finishTorlaNixMemberRegister(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("isAllNotifyAgree") isAllNotifyAgree: Boolean,
        @Field("isEnableAppPush") isEnableAppPush: Boolean?,
        @Field("isEnableEmail") isEnableEmail: Boolean?,
        @Field("isEnableSms") isEnableSms: Boolean?,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * Has no notification consent fields; only the four trailing fields are optional and dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/FinishTorlaNixMemberResetPasswordKt")
    suspend fun finishTorlaNixMemberResetPasswordKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("password") password: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * Takes no arguments. The body is read as a String, so the Retrofit instance needs a converter
     * able to produce String.
     */
    @GET("/webapi/Login/GetServiceString")
    suspend fun getServiceString(
    ): Response<String>

    /**
     * shopId is the only query parameter; the answer is parsed into LoginLineInfo.
     */
    @GET("/webapi/Login/GetLineOAChannelInfo")
    suspend fun getLineOAChannelInfo(
        @Query("shopId") shopId: Int,
    ): Response<LoginLineInfo>

    /**
     * token and memberType go in the query string. The answer shares LoginReturnResult with the
     * LINE login calls.
     */
    @GET("/webapi/Login/GetMemberRegisterStatus")
    suspend fun getMemberRegisterStatus(
        @Query("shopId") shopId: Int,
        @Query("token") token: String,
        @Query("memberType") memberType: String,
    ): Response<LoginReturnResult>

    /**
     * guid and shopId both go in the query; neither may be null.
     */
    @GET("/webapi/Login/GetMultiPassData")
    suspend fun getMultiPassData(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
    ): Response<MultiPassData>

    /**
     * shopId is the only query parameter.
     */
    @GET("/webapi/Login/GetPasswordRegexSetting")
    suspend fun getPasswordRegexSetting(
        @Query("shopId") shopId: Int,
    ): Response<PasswordRegexSettingResult>

    /**
     * A GET that still carries source, device and appVer, here as query parameters instead of form
     * fields.
     */
    @GET("/webapi/Login/GetThirdpartyMemberRegisterStatusWithTokenKt")
    suspend fun getThirdpartyMemberRegisterStatusWithTokenKt(
        @Query("shopId") shopId: Int,
        @Query("accessToken") accessToken: String,
        @Query("source") source: String,
        @Query("device") device: String,
        @Query("appVer") appVer: String,
    ): Response<LoginThirdPartyReturnCode>

    /**
     * Takes no arguments; the body is read as a String, as with getServiceString.
     */
    @GET("/webapi/Login/GetLoginToken")
    suspend fun getLoginToken(): Response<String>

    /**
     * A POST with no arguments at all, so Retrofit sends an empty body.
     */
    @POST("/webapi/Login/KeepSessionAlive")
    suspend fun keepSessionAlive(
    ): Response<String>

    /**
     * Logs in with a Facebook token. The four trailing fields are optional and omitted from the
     * form when null.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/LoginFacebookMember")
    suspend fun loginFacebookMember(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * Adds targetPageType to the Facebook login shape and returns LoginReturnResult instead of
     * LoginReturnCode.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/LoginLineMember")
    suspend fun loginLineMember(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("targetPageType") targetPageType: String,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnResult>

    /**
     * Logs in with phone and password. countryCode, countryProfileId and cellPhone identify the
     * number, and a non-null reCaptchaToken is always sent.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/LoginTorlaNixMember")
    suspend fun loginTorlaNixMember(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * Same fields as loginFacebookMember, posted to the third-party path.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/LoginThirdpartyMember")
    suspend fun loginThirdpartyMember(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("locationId") locationId: Int?,
        @Field("empId") empId: Int?,
        @Field("clickDate") clickDate: String?,
        @Field("action") action: String?,
    ): Response<LoginReturnCode>

    /**
     * The resend call requires memberType, verifyType and a reCaptchaToken. The voice variant
     * below drops source, device and the token.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/ResendVerifyCodeKt")
    suspend fun resendVerifyCodeKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String,
        @Field("verifyType") verifyType: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Response<LoginReturnCode>

    /**
     * Voice variant of resendVerifyCodeKt; it sends only the phone identification, shopId,
     * memberType and verifyType.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/ResendVerifyCodeUseVoiceKt")
    suspend fun resendVerifyCodeUseVoiceKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String,
        @Field("verifyType") verifyType: String,
    ): Response<LoginReturnCode>

    /**
     * Sends a code to the phone with a required reCaptchaToken; no source, device or appVer goes
     * with it.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/SendVerifyCode")
    suspend fun sendVerifyCode(
        @Field("shopId") shopId: Int,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Response<LoginReturnCode>

    /**
     * From here on the calls return Flowable. The request runs when subscribed, and a non-2xx
     * status reaches the subscriber as an error instead of an unsuccessful Response.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/LoginCellPhoneWithRecaptcha")
    fun loginCellPhoneWithRecaptcha(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /**
     * verifyType is the only argument and goes in the query string.
     */
    @GET("/webapi/Login/GetPhoneDialVerifyStatus")
    fun getPhoneDialVerifyStatus(
        @Query("verifyType") verifyType: String,
    ): Flowable<LoginReturnCode>

    /**
     * countryProfileId is declared as a String here, while the other calls take an Int. Either way
     * it is posted as text in the form.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/VerifyCellphone")
    fun verifyCellphone(
        @Field("shopId") shopId: Int,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: String,
        @Field("cellPhone") cellPhone: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /**
     * Same field set as loginCellPhoneWithRecaptcha, posted to a different path.
     */
    @FormUrlEncoded
    @POST("/webapi/Login/SendAppVerificationCode")
    fun sendAppVerificationCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /**
     * A GET registration check with the Facebook token and shopId in the query string.
     */
    @GET("/webapi/Login/GetFacebookMemberRegisterStatus")
    fun getFacebookMemberRegisterStatus(
        @Query("token") token: String,
        @Query("shopId") shopId: Int,
    ): Flowable<LoginReturnCode>

    /**
     * deepLinkScheme and device go in the query alongside shopId; all three are required.
     */
    @GET("/webapi/Login/GetShopThirdpartyAuthInfo")
    fun getShopThirdpartyAuthInfo(
        @Query("shopId") shopId: Int,
        @Query("device") device: String,
        @Query("deepLinkScheme") deepLinkScheme: String,
    ): Flowable<ThirdPartyAuthInfoRoot>
}
