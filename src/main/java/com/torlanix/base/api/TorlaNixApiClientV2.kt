package com.torlanix.base.api

import com.torlanix.data.model.ecoupon.ECouponListResponse
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.TransactionLinkEnableResult
import com.torlanix.data.model.memberzone.TransactionReturnCode
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.unwrapBody
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * Second Rx entry to the shop's backends (member, loyalty and coupon calls), fed with the same
 * services and Apollo clients as [com.torlanix.retrofit.TorlaNixApiClient].
 */
object TorlaNixApiClientV2 {

    private lateinit var webApiService: WebApiService
    private lateinit var webCdnService: CdnService
    private lateinit var api2Service: Api2Service
    private lateinit var eCouponService: ECouponService
    private lateinit var cmsService: CmsService
    private lateinit var loginApiService: LoginApiService
    private lateinit var trackService: TrackService

    private lateinit var bffClient: ApolloClient
    private lateinit var bffCdnClient: ApolloClient
    private lateinit var bffPersistedQueryClient: ApolloClient
    private lateinit var bffPersistedQueryCdnClient: ApolloClient

    @JvmStatic
    fun setWebApiService(service: WebApiService) {
        webApiService = service
    }

    @JvmStatic
    fun setWebCdnService(service: CdnService) {
        webCdnService = service
    }

    @JvmStatic
    fun setApi2Service(service: Api2Service) {
        api2Service = service
    }

    @JvmStatic
    fun setECouponService(service: ECouponService) {
        eCouponService = service
    }

    @JvmStatic
    fun setCmsService(service: CmsService) {
        cmsService = service
    }

    @JvmStatic
    fun setLoginApiService(service: LoginApiService) {
        loginApiService = service
    }

    @JvmStatic
    fun setTrackService(service: TrackService) {
        trackService = service
    }

    @JvmStatic
    fun setBffClient(client: ApolloClient) {
        bffClient = client
    }

    @JvmStatic
    fun setBffCdnClient(client: ApolloClient) {
        bffCdnClient = client
    }

    @JvmStatic
    fun setBffPersistedQueryClient(client: ApolloClient) {
        bffPersistedQueryClient = client
    }

    @JvmStatic
    fun setBffPersistedQueryCdnClient(client: ApolloClient) {
        bffPersistedQueryCdnClient = client
    }

    @JvmStatic
    fun claimECoupon(shopId: Int, guid: String, source: String, lang: String, couponType: String): Flowable<ReturnCode> =
        eCouponService.claimECoupon(shopId, guid, source, lang, couponType).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getECouponList(shopId: Int, eCouponType: String?, supportVersion: Int): Flowable<ECouponListResponse> =
        eCouponService.getECouponList(shopId, eCouponType, supportVersion).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getTotalBalancePoint(shopId: Int, membershipCardCode: String?): Flowable<TotalBalancePointReturnCode> =
        webApiService.getTotalBalancePoint(shopId, membershipCardCode).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getTransactionList(shopId: Int, startIndex: Int, maxCount: Int, membershipCardCode: String?): Flowable<TransactionReturnCode> =
        webApiService.getTransactionList(shopId, startIndex, maxCount, membershipCardCode).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getTransactionLinkEnabled(shopId: Int): Flowable<TransactionLinkEnableResult> =
        webApiService.getTransactionLinkEnabled(shopId).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getMembershipCardMeta(shopId: Int): Flowable<MembershipCardMeta> =
        webApiService.getMembershipCardMeta(shopId).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getMemberInfo(shopId: Int): Flowable<MemberInfoData> =
        webApiService.getMemberInfo(shopId).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getVipDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        webApiService.getVipDisplaySettings(shopId).subscribeOn(Schedulers.io())

    /**
     * The display settings of the shop named by its mall key; a shop's mall key is its shop id
     * unless the app's settings give another.
     */
    @JvmStatic
    fun getVipMemberDisplaySettings(mallKey: String): Flowable<VIPMemberDisplaySettings> =
        webApiService.getVipDisplaySettings(mallKey.toInt()).subscribeOn(Schedulers.io())

    /** Reports the "fr" code of a LINE shopping deep link for the shop. */
    @JvmStatic
    fun sendLineFr(body: LineFrRequestBody): Flowable<ReturnCode> =
        webApiService.sendLineFr(body).subscribeOn(Schedulers.io())

    /** The sale page's info (with its details) for the given support version and source. */
    @JvmStatic
    fun getSalePageV2Info(shopId: Int, salePageId: String?, supportVersion: Int, source: String?): Flowable<SalePageV2Info> =
        Flowable.fromCallable { runBlocking { WebApiClient.getSalePageV2Info2(shopId, salePageId, supportVersion, source).unwrapBody() } }
            .subscribeOn(Schedulers.io())

    /** The sale page's real-time data (price, stock and sale state). */
    @JvmStatic
    fun getSalePageRealTimeData(salePageId: Int): Flowable<SalePageRealTimeData> =
        Flowable.fromCallable { runBlocking { WebApiClient.getSalePageRealTimeData2(salePageId).unwrapBody() } }
            .subscribeOn(Schedulers.io())

    /** The number of items in the member's shopping cart, as the server writes it. */
    @JvmStatic
    fun getShoppingCartItemCount(shopId: Int): Flowable<String> =
        Flowable.fromCallable { runBlocking { WebApiClient.getShoppingCartItemCount(shopId) } }
            .subscribeOn(Schedulers.io())

    /** The member's data after login (AfterLoginHelper). */
    @JvmStatic
    fun fetchVipMemberDataRoot(shopId: Int, isBinding: Boolean): Flowable<VipMemberDataRoot> =
        Flowable.fromCallable { runBlocking { WebApiClient.getVipInfo2(shopId, isBinding).unwrapBody() } }
            .subscribeOn(Schedulers.io())

    /** The signed-in member's key, the login token the shop hands out (LoginApiClient.getLoginToken). */
    @JvmStatic
    fun fetchMemberKey(): Flowable<String> =
        Flowable.fromCallable { runBlocking { LoginApiClient.getLoginToken().unwrapBody() } }
            .subscribeOn(Schedulers.io())

    @JvmStatic
    fun fetchFirstDownloadPresent(shopId: Int, guid: String): Flowable<DispatchFirstDownloadPresentResponse> =
        Flowable.fromCallable { runBlocking { WebApiClient.webApiService.dispatchFirstDownloadPresent(shopId, guid).unwrapBody() } }
            .subscribeOn(Schedulers.io())

    @JvmStatic
    fun fetchMemberPresentValidation(shopId: Int, type: String): Flowable<MemberPresentValidation> =
        Flowable.fromCallable { runBlocking { WebApiClient.getMemberPresentValidation(shopId, type) } }
            .subscribeOn(Schedulers.io())

    /**
     * Binds this device (guid) to the referring store and employee of a scanned referral code.
     * The insert call has no field for the scan time, so [clickScanCodeTime] is not sent.
     */
    @JvmStatic
    fun insertReferee(
        guid: String?,
        shopId: Int,
        locationId: Int,
        locationEmployeeId: Int?,
        isLineLogin: Boolean,
        clickScanCodeTime: String?,
        actionType: String
    ): Flowable<RefereeInsert> =
        Flowable.fromCallable {
            runBlocking {
                WebApiClient.insertAppReferee2(guid, shopId, locationId, locationEmployeeId, isLineLogin, actionType).unwrapBody()
            }
        }.subscribeOn(Schedulers.io())

    /** The shop's referee setting: whether the referee row shows and whether binding needs login. */
    @JvmStatic
    fun getLocationRefereeSetting(shopId: Int): Flowable<LocationRefereeSetting> =
        Flowable.fromCallable { runBlocking { WebApiClient.getAppRefereeProfile(shopId) } }
            .subscribeOn(Schedulers.io())

    /**
     * Runs [query] on the GraphQL API, through the persisted-query client when the shop uses
     * persisted queries.
     */
    @JvmStatic
    fun <D : Query.Data> query(query: Query<D>): Flowable<ApolloResponse<D>> {
        val client = if (NyConfigV2.isUsePersistedQuery()) bffPersistedQueryClient else bffClient
        return Flowable.fromCallable { runBlocking { client.query(query).execute() } }
            .subscribeOn(Schedulers.io())
    }
}
