/*
 * Holds one phone identity, fixed at construction: shop, country code, alias code, country profile
 * and cell phone. The requests use parts of it, while the alias code is only handed out by its
 * getter. Password login and reCAPTCHA login both get a token from the injected recaptcha client
 * before calling the server. The reset-password multi-factor calls are suspend functions that
 * return null when no body comes back. The reCAPTCHA login and the dial-verify status are Rx
 * Flowables.
 */
package com.torlanix.module.login.password

import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.recaptcha.NyRecaptchaClient
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.data.model.login.MultiFactorAuthFieldPostBody
import com.torlanix.base.config.NyConfigV2
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import org.reactivestreams.Publisher

class LoginPasswordRepo(
    private val shopId: Int,
    private val countryCode: String,
    private val aliasCode: String,
    private val countryProfileId: Int,
    private val cellPhone: String,
    private val recaptchaClient: NyRecaptchaClient,
) {

    companion object {
        /**
         * Because it sits in the companion object, it takes the repo explicitly and reads that
         * instance's private fields. Source and device are fixed strings, and the alias code is
         * not sent.
         */
        private fun getVerifyPublisher(repo: LoginPasswordRepo, token: String): Publisher<LoginReturnCode> =
            TorlaNixApiClient.loginCellPhoneWithRecaptcha(
                repo.countryCode,
                repo.countryProfileId,
                repo.cellPhone,
                repo.shopId,
                "AndroidApp",
                "Mobile",
                token
            )
    }

    /**
     * Sends the shop, phone and country fields to the reset-password multi-factor check. The
     * result is null when the response has no body.
     */
    suspend fun checkResetPasswordMultiFactorAuth(): CheckResetPasswordMultiFactorAuthData? {
        return LoginApiClient.checkResetPasswordMultiFactorAuth2(
            shopId = shopId,
            cellPhone = cellPhone,
            countryCode = countryCode,
            countryProfileId = countryProfileId
        ).body()
    }

    suspend fun confirmResetPasswordMultiFactorAuth(
        multiFactorAuthFields: List<MultiFactorAuthField>
    ): ConfirmResetPasswordMultiFactorAuthData? {
        // Bundles the same identity fields with the caller's auth field values into one post body.
        val body = MultiFactorAuthFieldPostBody(
            shopId = shopId,
            cellphone = cellPhone,
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            multiFactorAuthFields = multiFactorAuthFields
        )
        return LoginApiClient.confirmResetPasswordMultiFactorAuth2(body).body()
    }

    // Fetches a reCAPTCHA token first, then sends it along with the cell phone data.
    fun loginWithRecaptcha(): Flowable<LoginReturnCode> {
        // flatMap starts one login request per emitted token. If tokenFlow emits more than once,
        // several logins go out and their results merge into the returned stream.
        return recaptchaClient.tokenFlow()
            .flatMap { token ->
                getVerifyPublisher(this, token)
            }
    }

    fun getAliasCode(): String = aliasCode

    fun getCellPhone(): String = cellPhone

    fun getCountryCode(): String = countryCode

    fun getCountryProfileId(): Int = countryProfileId

    /**
     * Uses none of the repo's fields; only verifyType reaches the request.
     */
    fun getPhoneDialVerifyStatus(verifyType: String): Flowable<LoginReturnCode> {
        return TorlaNixApiClient.getPhoneDialVerifyStatus(verifyType)
    }

    suspend fun loginTorlaNixMember(password: String, refereeInfo: RefereeInfo?): LoginReturnCode? {
        // The token is awaited before the login call, so a slow or throwing token fetch delays or
        // stops the login.
        val token = recaptchaClient.getToken()
        // The version name is read at call time rather than stored in the repo.
        val appVersionName = NyConfigV2.getVersionName()
        // Arguments are positional, so their order must match loginTorlaNixMember2 exactly; the
        // referral fields go as null when refereeInfo is null.
        return LoginApiClient.loginTorlaNixMember2(
            countryCode,
            countryProfileId,
            cellPhone,
            password,
            shopId,
            "AndroidApp",
            "Mobile",
            appVersionName,
            token,
            refereeInfo?.locationId,
            refereeInfo?.getEmployeeIdOrNull(),
            refereeInfo?.getClickTimeText(),
            refereeInfo?.getBindRefereeAction()
        )?.body()
    }
}
