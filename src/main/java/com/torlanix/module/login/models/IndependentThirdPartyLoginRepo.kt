/*
 * Wraps the third-party login endpoints for the current shop. It keeps no state of its own: each
 * call reads the shop id from NyConfigV2 when it runs, so a shop change applies to the next call.
 * Fetching auth info returns an Rx Flowable. The registration-status check and the login are
 * suspend functions with nullable results.
 */
package com.torlanix.module.login.models

import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.RefereeInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.unwrapBody
import io.reactivex.Flowable

class IndependentThirdPartyLoginRepo {

    fun getShopThirdPartyAuthInfo(deepLinkScheme: String): Flowable<ThirdPartyAuthInfoRoot> {
        // The platform argument is always the fixed string "Mobile", and the deep-link scheme is
        // passed through unchanged.
        return TorlaNixApiClient.getShopThirdpartyAuthInfo(
            NyConfigV2.getShopId(), "Mobile", deepLinkScheme
        )
    }

    suspend fun getThirdPartyMemberRegisterStatusWithToken(accessToken: String): LoginThirdPartyReturnCode? {
        // The result is null either when the call itself yields null or when the response has no
        // body.
        return LoginApiClient.getThirdpartyMemberRegisterStatusWithToken(
            shopId = NyConfigV2.getShopId(),
            accessToken = accessToken,
            source = "AndroidApp",
            device = "Mobile",
            appVer = NyConfigV2.getLanguage()
        )?.body()
    }

    suspend fun loginThirdPartyMember(
        authSessionToken: String,
        refereeInfo: RefereeInfo?,
    ): LoginReturnCode? {
        // Each referral argument is null when refereeInfo is null, so a login without a referral
        // sends none of them.
        return LoginApiClient.loginThirdpartyMember2(
            token = authSessionToken,
            shopId = NyConfigV2.getShopId(),
            source = "AndroidApp",
            device = "Mobile",
            appVer = NyConfigV2.getLanguage(),
            locationId = refereeInfo?.locationId,
            empId = refereeInfo?.getEmployeeIdOrNull(),
            clickDate = refereeInfo?.getClickTimeText(),
            action = refereeInfo?.getBindRefereeAction()
        ).unwrapBody()
    }
}
