/*
 * Login and registration requests for one shop, with every call except the phone-number check
 * carrying shopId and many also tagging the client as "AndroidApp"/"Mobile". Phone-based calls
 * first get a recaptcha token and then send the request, returning RxJava Flowables. Facebook,
 * Line and third-party logins are suspend calls through LoginApiClient, and referral data is
 * passed only when a RefereeInfo is given. The login-button settings come from a GraphQL flow.
 * That flow also writes its latest result into the one mutable field, so other code can read the
 * last settings without collecting the flow again.
 */
package com.torlanix.module.login.main

import com.torlanix.IdManager
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.FbLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LineLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.SocialLoginRegisterResponse
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.data.model.memberzone.RegistrationSettingToggle
import com.torlanix.data.model.memberzone.VIPMemberRegistrationSetting
import com.torlanix.graphql.api.Android_remoteConfig_loginButtonVisibilityQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.toPythiaResponse
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.retrofit.unwrapBody
import com.torlanix.sidebar.helper.MemberHelper
import io.reactivex.Flowable
import java.util.ArrayList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.map

class LoginMainRepository(
    internal val shopId: Int,
    private val versionName: String,
    private val recaptchaClient: NyRecaptchaClient,
    private val idManager: IdManager,
    private val memberHelper: MemberHelper,
) {

    /**
     * Holds the settings most recently produced by getLoginButtonVisibility. Until that flow
     * emits, it holds the default-constructed instance, so readers must collect the flow first to
     * see server values.
     */
    var loginButtonVisibilityData = LoginButtonVisibilityData()

    fun getVipMemberRegistrationSetting():
        Flowable<VIPMemberRegistrationSetting> {
        return TorlaNixApiClient.getVIPMemberRegistrationSetting(shopId)
    }

    fun requestSmsVerificationCode(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
    ): Flowable<LoginReturnCode> {
        // flatMap sends one SMS request for each token that tokenFlow emits. If tokenFlow emits
        // nothing, no request goes out, and an error from it reaches the subscriber instead of a
        // result.
        return recaptchaClient.tokenFlow().flatMap { token ->
            TorlaNixApiClient.sendSmsVerificationCode(
                countryCode,
                countryProfileId,
                cellPhone,
                shopId,
                token,
            )
        }
    }

    fun requestAppVerificationCode(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
    ): Flowable<LoginReturnCode> {
        // This follows the same token-then-request chain as requestSmsVerificationCode, but the
        // app-verification endpoint also takes the client type and id.
        return recaptchaClient.tokenFlow().flatMap { token ->
            TorlaNixApiClient.sendAppVerificationCode(
                countryCode,
                countryProfileId,
                cellPhone,
                shopId,
                "AndroidApp",
                "Mobile",
                token,
            )
        }
    }

    fun updateMemberLoginState(isLogin: Boolean) {
        // The login state is stored through MemberHelper and is not kept in this repository.
        memberHelper.updateLoginState(isLogin)
    }

    /**
     * The fallback built in onPythiaError uses default values and does not go through the map
     * below. So on that path loginButtonVisibilityData is not updated.
     */
    @ExperimentalCoroutinesApi
    fun getLoginButtonVisibility() = GraphQLApiClient.persistedQueryFlow(
        Android_remoteConfig_loginButtonVisibilityQuery(shopId),
    ).toPythiaResponse()
        .onPythiaError { _, _ ->
            LoginButtonVisibilityData()
        }
        .map { value ->
            val config = value?.remoteConfig?.onAndroidRemoteConfig?.loginDisplayConfig
            // A missing config turns social login off but keeps phone verification on. For
            // example, a null loginDisplayConfig gives Facebook false, Line false, Facebook verify
            // true and Line verify true.
            LoginButtonVisibilityData(
                isEnableFaceBookLogin = config?.isEnableFaceBookLogin ?: false,
                isEnableLineLogin = config?.isEnableLineLogin ?: false,
                isFacebookVerifyCellphone = config?.isFacebookVerifyCellphone ?: true,
                isLineVerifyCellphone = config?.isLineVerifyCellphone ?: true,
            ).also {
                // The value is cached as a side effect of mapping, so each emission replaces the
                // previous settings.
                loginButtonVisibilityData = it
            }
        }

    fun requestGetFacebookRegisterStatus(token: String): Flowable<LoginReturnCode> {
        // The Facebook access token and shop are sent as is, and the answer is a LoginReturnCode
        // stream rather than a suspend result.
        return TorlaNixApiClient.getFacebookMemberRegisterStatus(token, shopId)
    }

    suspend fun doFacebookLogin(
        token: String,
        refereeInfo: RefereeInfo?,
    ): LoginReturnCode? {
        // Referee values are positional: location, employee id, click time, then bind action.
        // Reordering them would send each value in the wrong slot. The result is null when the
        // call gives no response or no body.
        return LoginApiClient.loginFacebookMember2(
            token,
            shopId,
            "AndroidApp",
            "Mobile",
            versionName,
            refereeInfo?.locationId,
            refereeInfo?.getEmployeeIdOrNull(),
            refereeInfo?.getClickTimeText(),
            refereeInfo?.getBindRefereeAction(),
        )?.body()
    }

    suspend fun doFbSocialLoginOrRegister(
        token: String,
        refereeInfo: RefereeInfo?,
    ): SocialLoginRegisterResponse? {
        // When refereeInfo is null, all four referee fields are null but the Referee object is
        // still sent. The device guid appears both here and as a call argument.
        val response = FbLoginOrRegisterRequestBody(
            type = "Facebook",
            data = FbLoginOrRegisterRequestBody.FbData(
                token = token,
            ),
            originate = FbLoginOrRegisterRequestBody.Originate(
                type = "AndroidApp",
                id = "Mobile",
                version = versionName,
                guid = idManager.guid,
            ),
            referee = FbLoginOrRegisterRequestBody.Referee(
                action = refereeInfo?.getBindRefereeAction(),
                location = refereeInfo?.locationId,
                staff = refereeInfo?.getEmployeeIdOrNull(),
                clientTime = refereeInfo?.getClickTimeText(),
            ),
        )
        // This endpoint takes shopId as a string, unlike most calls here.
        return LoginApiClient.socialLoginOrRegisterWithFacebook(
            guid = idManager.guid,
            shopId = shopId.toString(),
            fbRequestBody = response,
        ).unwrapBody()
    }

    suspend fun doThirdPartyLogin(
        authSessionToken: String,
        refereeInfo: RefereeInfo?,
    ): LoginReturnCode? {
        // The authSessionToken from the third-party flow goes in place of a Facebook token. The
        // positional referee order and the null-on-no-response behaviour are the same as in
        // doFacebookLogin.
        return LoginApiClient.loginThirdpartyMember2(
            authSessionToken,
            shopId,
            "AndroidApp",
            "Mobile",
            versionName,
            refereeInfo?.locationId,
            refereeInfo?.getEmployeeIdOrNull(),
            refereeInfo?.getClickTimeText(),
            refereeInfo?.getBindRefereeAction(),
        )?.body()
    }

    suspend fun doLineLogin(
        token: String,
        refereeInfo: RefereeInfo?,
    ): LoginReturnResult? {
        // "AppLineLogin" is sent as a fixed code before the referee values. The same literal is
        // the code in the Line social body below, so the two calls stay consistent.
        return LoginApiClient.loginLineMember2(
            token,
            shopId,
            "AndroidApp",
            "Mobile",
            versionName,
            "AppLineLogin",
            refereeInfo?.locationId,
            refereeInfo?.getEmployeeIdOrNull(),
            refereeInfo?.getClickTimeText(),
            refereeInfo?.getBindRefereeAction(),
        ).unwrapBody()
    }

    suspend fun doLineSocialLoginOrRegister(
        token: String,
        refereeInfo: RefereeInfo?,
    ): SocialLoginRegisterResponse? {
        // The Line body puts the token under accessToken and always sends openid false.
        val response = LineLoginOrRegisterRequestBody(
            type = "Line",
            data = LineLoginOrRegisterRequestBody.LineData(
                accessToken = token,
                code = "AppLineLogin",
                openid = false,
            ),
            originate = LineLoginOrRegisterRequestBody.Originate(
                type = "AndroidApp",
                id = "Mobile",
                version = versionName,
                guid = idManager.guid,
            ),
            referee = LineLoginOrRegisterRequestBody.Referee(
                action = refereeInfo?.getBindRefereeAction(),
                location = refereeInfo?.locationId,
                staff = refereeInfo?.getEmployeeIdOrNull(),
                clientTime = refereeInfo?.getClickTimeText(),
            ),
        )
        return LoginApiClient.socialLoginOrRegisterWithLine(
            guid = idManager.guid,
            shopId = shopId.toString(),
            lineRequestBody = response,
        ).unwrapBody()
    }

    suspend fun getMemberRegisterStatus(
        loginType: String,
        token: String,
    ): LoginReturnResult? {
        // This overload takes a login type and token and suspends. The same-named overload below
        // checks by phone number through Rx.
        return LoginApiClient.getMemberRegisterStatus2(
            shopId = shopId,
            token = token,
            memberType = loginType,
        ).unwrapBody()
    }

    /**
     * Whether the phone number is a member's that may reset its password (the same check as the
     * password step's LoginCellPhoneWithRecaptcha), with a fresh recaptcha token.
     */
    fun getMemberRegisterStatus(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
    ): Flowable<LoginReturnCode> {
        // Each emitted recaptcha token leads to one LoginCellPhoneWithRecaptcha request.
        return recaptchaClient.tokenFlow().flatMap { token ->
            TorlaNixApiClient.loginCellPhoneWithRecaptcha(
                countryCode,
                countryProfileId,
                cellPhone,
                shopId,
                "AndroidApp",
                "Mobile",
                token,
            )
        }
    }

    fun requestGetRegistrationSettingToggle():
        Flowable<RegistrationSettingToggle> = TorlaNixApiClient.getRegistrationSettingToggle(shopId)

    /**
     * Here countryProfileId is a String, while the other phone calls take an Int. shopId also
     * comes first in this API's argument list.
     */
    fun verifyCellphoneNumber(
        countryCode: String,
        countryProfileId: String,
        cellPhone: String,
    ): Flowable<LoginReturnCode> {
        // As with the other phone calls, the verification request is sent only after a recaptcha
        // token arrives.
        return recaptchaClient.tokenFlow().flatMap { token ->
            TorlaNixApiClient.verifyCellphone(
                shopId,
                countryCode,
                countryProfileId,
                cellPhone,
                "AndroidApp",
                "Mobile",
                token,
            )
        }
    }

    fun requestGetShopThirdpartyAuthInfo(deepLinkScheme: String): Flowable<ThirdPartyAuthInfoRoot> {
        // deepLinkScheme lets the server build auth info for this app's deep link.
        return TorlaNixApiClient.getShopThirdpartyAuthInfo(
            shopId,
            "Mobile",
            deepLinkScheme,
        )
    }

    suspend fun checkPhoneNumber(
        countryCode: String,
        cellPhone: String,
    ): CheckPhoneNumberResponse? {
        // This is the only request here that sends no shopId and no recaptcha token, just the
        // country code and number.
        return LoginApiClient.checkPhoneNumber2(
            countryCode = countryCode,
            cellPhone = cellPhone,
        ).unwrapBody()
    }

    suspend fun getLineOAChannelInfo(): LoginLineInfo? {
        // Returns null when unwrapBody yields no body, so callers must handle a missing channel.
        return LoginApiClient.getLineOAChannelInfo2(shopId)
            .unwrapBody()
    }

    fun getSpLoginLayoutTemplates(): Flowable<ArrayList<LayoutTemplateData>> {
        // The layout templates are looked up by the fixed name in the companion object.
        return TorlaNixApiClient.getLayoutTemplateData(shopId, SP_LOGIN_AD_MOBILE_NAME)
    }

    /**
     * The access token is sent with the client type, id and versionName, giving a
     * third-party-specific return code.
     */
    fun doGetThirdpartyMemberRegisterStatus(accessToken: String): Flowable<LoginThirdPartyReturnCode> =
        TorlaNixApiClient.getThirdpartyMemberRegisterStatusWithToken(
            shopId,
            accessToken,
            "AndroidApp",
            "Mobile",
            versionName,
        )

    companion object {
        // This is the template name passed to getLayoutTemplateData. Changing it changes which
        // server layout the login screen loads.
        internal const val SP_LOGIN_AD_MOBILE_NAME = "SpLoginAdMobile__"
    }
}
