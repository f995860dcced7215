/*
 * Wraps the login API calls used to register a Facebook or Line sign-in with a phone number. The
 * access token and shop id given at construction go into each register request. The phone check
 * sends only the country code and number. Each call suspends and returns the response body
 * extracted by unwrapBody.
 */
package com.torlanix.module.login.socialsignin

import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.data.enumator.LoginChecksumVerifyType
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.retrofit.unwrapBody

class SocialSignInRegisterRepository(
    private val mAccessToken: String,
    private val shopId: Int,
    private val verifyType: LoginChecksumVerifyType,
) {

    suspend fun checkPhoneNumber(
        countryCode: String,
        cellPhone: String,
    ): CheckPhoneNumberResponse {
        return LoginApiClient.checkPhoneNumber2(
            countryCode,
            cellPhone,
        ).unwrapBody()
    }

    /**
     * The stored token is sent as the token argument here, but as accessToken in the Line request.
     */
    suspend fun createFacebookRegisterRequest(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
    ): LoginReturnCode {
        return LoginApiClient.createFacebookMemberRegisterRequest2(
            token = mAccessToken,
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
        ).unwrapBody()
    }

    /**
     * Line registration also sends the fixed targetPageType "AppLineLogin" and returns a
     * LoginReturnResult, unlike Facebook's LoginReturnCode.
     */
    suspend fun createLineRegisterRequest(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
    ): LoginReturnResult {
        return LoginApiClient.createLineMemberRegisterRequest2(
            countryCode = countryCode,
            countryProfileId = countryProfileId,
            cellPhone = cellPhone,
            shopId = shopId,
            accessToken = mAccessToken,
            targetPageType = "AppLineLogin",
        ).unwrapBody()
    }
}
