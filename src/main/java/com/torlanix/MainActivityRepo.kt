/*
 * Builds the models the main screen needs from remote calls. Each method returns an RxJava
 * Flowable that turns a GraphQL or REST response into an app model, using defaults wherever fields
 * are missing. The announcement, app info and shop status queries map on the computation scheduler
 * and deliver on the Android main thread. The popup ad and the REST wrappers pass the client's
 * stream through without switching schedulers. The class keeps no fields of its own, so each call
 * builds its stream independently.
 */
package com.torlanix

import android.os.Build

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.EmployeeReferralCodeInfo
import com.torlanix.base.utils.DeepLinkActionParser
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.bffmodel.cms.attribute.popupad.FullScreenAdsResponse
import com.torlanix.data.bffmodel.mainactivity.AnnouncementWrapper
import com.torlanix.data.bffmodel.mainactivity.AppInfo
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.referee.RefereeInsertWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.retrofit.graphql.toPythiaResponse

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainActivityRepo {

    fun fetchAnnouncements(
        shopId: Int,
        versionName: String,
        isLogin: Boolean
    ): Flowable<AnnouncementWrapper> {
        val platform = "Android"
        // With SDK_INT 34 this yields "Android_34", which is sent as osVersion, while platform
        // stays the fixed "Android".
        val platformVersion = "Android_${Build.VERSION.SDK_INT}"

        val announcementFlow = TorlaNixApiClient.queryCdn(
            AppAnnouncementQuery(
                shopId = shopId,
                platform = platform,
                appVersion = versionName,
                osVersion = platformVersion
            )
        )
            .observeOn(Schedulers.computation())
            .map { response ->
                val data = response.data
                // A null at any step of the chain becomes an empty list, so a missing welcome page
                // gives no announcements rather than an error.
                val actions = data?.welcomePage?.appAnnouncementList?.actions ?: emptyList()
                actions.map { action ->
                    AnnouncementAction().apply {
                        // A null action or null code becomes 0. The other fields keep nulls as
                        // they are.
                        code = action?.code?.toInt() ?: 0
                        message = action?.message
                        announcementId = action?.announcementId
                        frequency = action?.frequency
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Forced-logout versions are only queried for logged-in members
        val forceLogoutFlow = if (isLogin) {
            // Unlike the other GraphQL reads here, this one goes through queryApi rather than
            // queryCdn.
            TorlaNixApiClient.queryApi(
                AppForcedLogoutVersionListQuery(shopId = shopId)
            )
                .observeOn(Schedulers.computation())
                .map { response ->
                    val data = response.data
                    val versions = data?.welcomePage?.forcedLogoutVersionList?.versionList ?: emptyList()
                    versions.map { version ->
                        ForceLogoutVersion().apply {
                            Message = version?.message
                            Version = version?.version
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Logged-out callers get an immediate empty list, so the zip below still has a second
            // item to pair and emits a wrapper.
            Flowable.just<List<ForceLogoutVersion>>(ArrayList())
        }

        // zip pairs items by position and waits for both sources. An error from either query fails
        // the combined stream, so neither half is delivered on its own.
        return Flowable.zip(announcementFlow, forceLogoutFlow) { announcements, forceLogoutVersions ->
            AnnouncementWrapper(announcements, forceLogoutVersions)
        }
    }

    fun fetchPopupAd(): Flowable<PopupAdWrapper> {
        return TorlaNixApiClient.queryCdn(
            GetCmsHeaderQuery(NyConfigV2.getShopId())
        ).toPythiaResponse().onPythiaError()
            .map { data ->
                val cmsTheme = data.cmsTheme
                val imageRoutePath = cmsTheme?.imageRoutePath
                // Only the first header entry is read. imageRoutePath is kept as the prefix for
                // the ad's image path.
                val firstData = cmsTheme?.header?.data?.firstOrNull()
                val attributes = firstData?.attributes

                val adEntity = attributes?.let {
                    // The untyped raw attributes are written to JSON and parsed back into
                    // FullScreenAdsResponse, so only fields that class declares are picked up.
                    // When attributes are null, this step is skipped and adEntity stays null.
                    val response: FullScreenAdsResponse = NyBffJson.gson.fromJson(
                        // 1. 先把 Raw 物件轉成 JSON 字串 (Any -> String)
                        NyBffJson.gson.toJson(it.raw),
                        // 2. 用宣告好的 Class 進行解析，這樣 Gson 才會去讀取 .fullScreenAds
                        FullScreenAdsResponse::class.java
                    )
                    response
                }?.fullScreenAds

                // Only the first material is used. Any further materials in the list are ignored.
                val firstAd = adEntity?.materialList?.firstOrNull()

                if (firstAd == null) {
                    // No ad configured: fall back to the wrapper's defaults
                    PopupAdWrapper()
                } else {
                    // Missing string fields become "", missing sizes and duration become 0, and a
                    // missing type becomes 1. The image URL is the route path and image path
                    // joined with no separator added, so "img/" and "ad.png" give "img/ad.png".
                    // With no image path, the URL is "".
                    PopupAdWrapper(
                        id = firstAd.title ?: "",
                        title = firstAd.description ?: "",
                        imageUrl = firstAd.imagePath?.let { imagePath ->
                            "$imageRoutePath$imagePath"
                        } ?: "",
                        buttonAction = firstAd.link ?: "",
                        buttonText = firstAd.buttonText ?: "",
                        displayDuration = firstAd.displayDuration ?: 0,
                        imageWidth = firstAd.imageInfo?.width ?: 0,
                        imageHeight = firstAd.imageInfo?.height ?: 0,
                        backgroundColor = firstAd.backgroundColor ?: "",
                        type = firstAd.type ?: 1
                    )
                }
            }
    }

    fun fetchAppInfo(shopId: Int): Flowable<AppInfo> {
        return TorlaNixApiClient.queryCdn(Android_getAppInfoQuery(shopId))
            .observeOn(Schedulers.computation())
            .map { response ->
                val data = response.data
                val androidAppInfo = data?.appInfo?.onAndroidAppInfo

                AppInfo(
                    packageName = androidAppInfo?.packageName.takeIf {
                        !it.isNullOrBlank()
                    } ?: NyConfigV2.getPackageName(),
                    isNonGooglePlay = androidAppInfo?.isNonGooglePlay ?: NyConfigV2.isNonGooglePlay()
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchShopStaticSetting(
        shopId: Int,
        groupName: String,
        key: String
    ): Flowable<ShopStaticSettingByGroupNameKeyResponse> {
        // Passes the three keys straight to the client with no mapping or scheduler change.
        return TorlaNixApiClient.getShopStaticSettingByGroupNameKey(
            shopId,
            groupName,
            key
        )
    }

    fun sendLineFrCode(shopId: Int, frCode: String): Flowable<ReturnCode> {
        // The request is tagged with the LINE_FR action type value alongside the shop and code.
        return TorlaNixApiClientV2.sendLineFr(
            LineFrRequestBody(
                shopId = shopId,
                actionType = DeepLinkActionParser.ActionType.LINE_FR.value,
                frCode = frCode
            )
        )
    }

    fun insertEmployeeReferral(
        employeeReferralCodeInfo: EmployeeReferralCodeInfo,
        isRequireLogin: Boolean,
        shopId: Int
    ): Flowable<RefereeInsertWrapper?> {
        // The guid comes from a fresh IdManager on every call. The action type marks the request
        // as an employee referral code.
        return TorlaNixApiClientV2.insertReferee(
            guid = IdManager().guid,
            shopId = shopId,
            locationId = employeeReferralCodeInfo.locationId,
            locationEmployeeId = employeeReferralCodeInfo.getLocationEmployeeIdOrNull(),
            isLineLogin = isRequireLogin,
            clickScanCodeTime = employeeReferralCodeInfo.formatClickScanCodeTime(),
            actionType = DeepLinkActionParser.ActionType.EMPLOYEE_REFERRAL_CODE.value
        )
            .map { refereeInsert ->
                when (ReturnCodeType.from(refereeInsert.returnCode)) {
                    // API0001 counts as success, with registerType defaulting to None when the
                    // data is missing.
                    ReturnCodeType.API0001 -> RefereeInsertWrapper(
                        isSuccess = true,
                        registerType = refereeInsert.data?.registerType ?: RefereeRegisterType.None
                    )
                    // API2001 is a failure that carries the location name and the name, each
                    // defaulting to "". Every other return code maps to null.
                    ReturnCodeType.API2001 -> RefereeInsertWrapper(
                        isSuccess = false,
                        locationName = refereeInsert.data?.locationName ?: "",
                        name = refereeInsert.data?.name ?: ""
                    )
                    else -> null
                }
            }
    }

    fun fetchShopStatus(shopId: Int, osType: String): Flowable<ShopStatus> {
        // osType is forwarded unchanged into the enable-status query.
        return TorlaNixApiClient.queryCdn(AppEnableStatusQuery(shopId = shopId, osType = osType))
            .observeOn(Schedulers.computation())
            .map { response ->
                val data = response.data
                val isEnable = data?.appState?.appEnableStatus?.isEnable

                ShopStatus().apply {
                    // A missing status anywhere in the response is treated as disabled.
                    this.IsEnable = isEnable ?: false
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchVipMemberDisplaySettings(): Flowable<VIPMemberDisplaySettingsData?> {
        return TorlaNixApiClientV2.getVipMemberDisplaySettings(NyConfigV2.getMallKey())
            .map { vipMemberDisplaySettings ->
                if (ReturnCodeType.API0001.toString() == vipMemberDisplaySettings.returnCode) {
                    vipMemberDisplaySettings.data
                } else {
                    null
                }
            }
    }
}
