/*
 * Loads and caches a member's account-binding state, and performs LINE and Facebook binding calls.
 * fetchAccountBindingStatus first fetches the login-button visibility config over GraphQL if none
 * is cached. It then requests the binding status and the shop's country list, and builds one entry
 * per binding type. The cellphone entry is also stored in accountBindingStatus and pushed to
 * memberHelper. bindLineMember reads phone, country code and profile id from that stored entry, so
 * until a fetch has stored one it sends the defaults. Facebook binding and the LINE channel lookup
 * use no shared state.
 */
package com.torlanix.memberzone.accountbinding

import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.memberzone.AccountBindingStatus
import com.torlanix.data.model.memberzone.BindingLineMember
import com.torlanix.data.model.memberzone.BindingLineMemberResult
import com.torlanix.data.model.memberzone.FbSocialBindingRequestBody
import com.torlanix.data.model.memberzone.FbSocialBindingResponse
import com.torlanix.graphql.api.Android_remoteConfig_loginButtonVisibilityQuery
import com.torlanix.retrofit.unwrapBody
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.Utils

class AccountBindingRepo(
    private val memberHelper: MemberHelper
) {

    /**
     * Null until fetchThirdPartyLoginSettings succeeds; after that, the GraphQL query is skipped
     * for the life of this repo.
     */
    private var loginButtonVisibility: LoginButtonVisibilityData? = null

    /**
     * Holds the cellphone entry from the latest fetchAccountBindingStatus; before that, it is
     * unbound with an empty phone, an empty country code and profile id 0.
     */
    var accountBindingStatus = AccountBindingStatusWrapper(
        type = AccountBindingType.Cellphone,
        isBound = false,
    )
        private set

    suspend fun bindLineMember(lineToken: String): BindingLineMemberResult {
        val memberCode = accountBindingStatus.cellphone
        val shopId = NyConfigV2.getShopId()
        val appVersion = Utils.getAppVersionName()
        val countryCode = accountBindingStatus.countryCode
        val countryProfileId = accountBindingStatus.countryProfileId

        // Any returnCode that BindingLineMemberResult.from does not map, so that it yields null,
        // becomes Unknown rather than failing.
        return WebApiClient
            .bindLineMember(
                cellPhone = memberCode,
                shopId = shopId,
                accessToken = lineToken,
                appVer = appVersion,
                countryCode = countryCode,
                countryProfileId = countryProfileId,
            )
            .unwrapBody<BindingLineMember>()
            .let { BindingLineMemberResult.from(it.returnCode) ?: BindingLineMemberResult.Unknown }
    }

    suspend fun bindFacebookAccount(token: String): FbSocialBindingResponse {
        val body = FbSocialBindingRequestBody(
            fbData = FbSocialBindingRequestBody.FbData(token)
        )

        return WebApiClient.fbSocialBinding(body)
    }

    suspend fun fetchAccountBindingStatus(): List<AccountBindingStatusWrapper> {
        if (loginButtonVisibility == null) {
            fetchThirdPartyLoginSettings()
        }

        val accountBindingStatusData = WebApiClient
            .getAccountBindingStatus()
            ?.data
        val countryList = getCountryList(NyConfigV2.getShopId())

        // Cellphone, Facebook and LINE entries are added in that order. Facebook and LINE appear
        // only when they are both enabled in the cached config and present in the server response,
        // so the list may be empty.
        return buildList {
            if (accountBindingStatusData?.cellphone != null) {
                add(
                    AccountBindingStatusWrapper(
                        type = AccountBindingType.Cellphone,
                        isBound = accountBindingStatusData.cellphone?.isBound ?: false,
                        countryCode = accountBindingStatusData.cellphone?.countryCode ?: "",
                        cellphone = accountBindingStatusData.cellphone?.cellphone ?: "",
                        countryProfileId = countryList.find {
                            // Matches the country list by country code; with no match, such as
                            // with an empty list, the profile id is 0 and memberHelper receives
                            // the string "0".
                            it.countryCode == accountBindingStatusData.cellphone?.countryCode
                        }?.id ?: 0,
                        isSetPassword = accountBindingStatusData.cellphone?.isSetPassword ?: false,
                    )
                    .also {
                        // Stored here because bindLineMember sends this phone, country code and
                        // profile id.
                        accountBindingStatus = it
                        memberHelper.setCellPhone(it.cellphone)
                        memberHelper.setMemberCountryCode(it.countryCode)
                        memberHelper.setCountryProfileId(it.countryProfileId.toString())
                    }
                )
            }

            if (loginButtonVisibility?.isEnableFaceBookLogin == true && accountBindingStatusData?.facebook != null) {
                add(
                    AccountBindingStatusWrapper(
                        type = AccountBindingType.Facebook,
                        isBound = accountBindingStatusData.facebook?.isBound ?: false,
                    )
                )
            }

            if (loginButtonVisibility?.isEnableLineLogin == true && accountBindingStatusData?.line != null) {
                add(
                    AccountBindingStatusWrapper(
                        type = AccountBindingType.Line,
                        isBound = accountBindingStatusData.line?.isBound ?: false,
                    )
                )
            }
        }
    }

    /**
     * Returns an empty string when the response has no body, no data or no channel id.
     */
    suspend fun fetchLineChannelId(): String {
        return LoginApiClient
            .getLineOAChannelInfo2(NyConfigV2.getShopId())
            .body()
            ?.data
            ?.loginChannelId ?: ""
    }

    /**
     * When the config is missing, the login buttons default to disabled while the
     * cellphone-verification flags default to true.
     */
    private suspend fun fetchThirdPartyLoginSettings(): LoginButtonVisibilityData {
        val query = Android_remoteConfig_loginButtonVisibilityQuery(shopId = NyConfigV2.getShopId())

        return GraphQLApiClient
            .query(query = query)
            .data
            ?.remoteConfig
            ?.onAndroidRemoteConfig
            ?.loginDisplayConfig
            .let { config ->
                LoginButtonVisibilityData(
                    isEnableFaceBookLogin = config?.isEnableFaceBookLogin ?: false,
                    isEnableLineLogin = config?.isEnableLineLogin ?: false,
                    isFacebookVerifyCellphone = config?.isFacebookVerifyCellphone ?: true,
                    isLineVerifyCellphone = config?.isLineVerifyCellphone ?: true,
                )
            }
            .also {
                loginButtonVisibility = it
            }
    }

    /**
     * A null data field yields an empty list, so profile lookups fall back to id 0.
     */
    private suspend fun getCountryList(shopId: Int): List<CountryProfile> {
        return WebApiClient.getCountryProfileList(
            shopId = shopId
        ).data ?: emptyList()
    }
}
