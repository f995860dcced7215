/*
 * Holds the Retrofit services and Apollo GraphQL clients passed in through its setters and turns
 * each backend call into an RxJava 2 Flowable that emits one item. Every held field is lateinit,
 * so the matching setter must run before any method that reads it, or
 * UninitializedPropertyAccessException is thrown. Retrofit calls that already return Flowable only
 * get subscribeOn(io). Suspend calls (Api2Service, LoginApiClient, WebApiClient and Apollo) are
 * run inside Flowable.fromCallable with runBlocking on an io thread. Some methods add
 * observeOn(main thread); the rest deliver on the io scheduler, and their subscribers must switch
 * threads themselves before touching views.
 */
package com.torlanix.retrofit

import com.torlanix.base.api.LoginApiClient
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Query
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponMemberList
import com.torlanix.data.model.ecoupon.ECouponPointListResponse
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode
import com.torlanix.data.model.ecoupon.ECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.ECouponUsingList
import com.torlanix.data.model.ecoupon.ExchangePointCouponReturnCode
import com.torlanix.data.model.ecoupon.FreeGiftSalePage
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.FirstDownloadCouponResponse
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.memberzone.PhantomMember
import com.torlanix.data.model.memberzone.RegistrationSettingToggle
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VIPMemberRegistrationSetting
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.notify.EmailNotification
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.notify.UpdateEmailNotification
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The app's Rx entry to its backends: GraphQL queries through the shared Apollo clients, and the
 * shop's REST services that [ApiServiceHelper] hands over.
 */
object TorlaNixApiClient {

    /**
     * Read when a wrapper method is called, not when its Flowable is subscribed, so an unset
     * service throws straight at the caller.
     */
    private lateinit var webApiService: WebApiService
    /**
     * Read only by getLayoutTemplateData in this object.
     */
    private lateinit var cdnService: CdnService
    /**
     * Read inside the fromCallable lambdas of couponDetail and takeCoupon, so an unset service
     * surfaces as onError at subscription instead of as a throw at call time.
     */
    private lateinit var api2Service: Api2Service
    /**
     * Backs every e-coupon wrapper below, including the store location detail lookup.
     */
    private lateinit var eCouponService: ECouponService
    private lateinit var cmsService: CmsService
    /**
     * Used by the login wrappers that return Rx types; the SMS resend and third-party token calls
     * go through LoginApiClient instead.
     */
    private lateinit var loginApiService: LoginApiService
    private lateinit var trackService: TrackService

    /**
     * Talks to the GraphQL API directly: queryApi always uses it, and query uses it while
     * persisted queries are off.
     */
    private lateinit var bffClient: ApolloClient
    /**
     * CDN counterpart of bffClient, picked by queryCdn while persisted queries are off.
     */
    private lateinit var bffCdnClient: ApolloClient
    /**
     * Picked by query when NyConfigV2.isUsePersistedQuery() is true at the moment query is called.
     */
    private lateinit var bffPersistedQueryClient: ApolloClient
    /**
     * Picked by queryCdn when persisted queries are on; queryApi never reads either
     * persisted-query client.
     */
    private lateinit var bffPersistedQueryCdnClient: ApolloClient

    @JvmStatic
    fun setWebApiService(service: WebApiService) {
        webApiService = service
    }

    @JvmStatic
    fun setCdnService(service: CdnService) {
        cdnService = service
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

    /**
     * The persisted-query flag is read on every call, so if it can change at runtime, both the
     * plain and the persisted variant of a client must have been set.
     */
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

    /**
     * No observeOn: the result arrives on an io thread.
     */
    @JvmStatic
    fun getShopInformation(shopId: Int, lang: String): Flowable<ShopInformation> =
        webApiService.getShopInformation(shopId, lang).subscribeOn(Schedulers.io())

    /**
     * Unlike getShopInformation, the result is moved to the Android main thread.
     */
    @JvmStatic
    fun getCountryProfileList(shopId: Int): Flowable<GetCountryProfileListResponse> =
        webApiService.getCountryProfileList(shopId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * lat and lon are nullable and are passed to the service unchanged.
     */
    @JvmStatic
    fun getLocationList(shopId: Int, lat: Double?, lon: Double?): Flowable<LocationListRoot> =
        webApiService.getLocationList(shopId, lat, lon).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getVipMemberDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> =
        webApiService.getVipDisplaySettings(shopId).subscribeOn(Schedulers.io())

    /**
     * All three values are forwarded as given; the result arrives on an io thread.
     */
    @JvmStatic
    fun getShopStaticSettingByGroupNameKey(
        shopId: Int,
        groupName: String,
        key: String
    ): Flowable<ShopStaticSettingByGroupNameKeyResponse> =
        webApiService.getShopStaticSettingByGroupNameKey(shopId, groupName, key).subscribeOn(Schedulers.io())

    /**
     * sendToCartParam is an already-built string handed over as is; this wrapper neither encodes
     * nor checks it.
     */
    @JvmStatic
    fun sendToCart(shopId: Int, sendToCartParam: String): Flowable<SendToCartReturnCode> =
        webApiService.sendToCart(shopId, sendToCartParam).subscribeOn(Schedulers.io())

    /**
     * Returns the same BuyExtra model as getThresholdBuyExtra; only the service method called
     * differs.
     */
    @JvmStatic
    fun getBuyExtra(shopId: Int, type: Int): Flowable<com.torlanix.data.model.shoppingcart.buyextra.BuyExtra> =
        webApiService.getBuyExtra(shopId, type).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getThresholdBuyExtra(shopId: Int, type: Int): Flowable<com.torlanix.data.model.shoppingcart.buyextra.BuyExtra> =
        webApiService.getThresholdBuyExtra(shopId, type).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getPhantomMember(): Flowable<PhantomMember> =
        webApiService.getPhantomMember().subscribeOn(Schedulers.io())

    @JvmStatic
    fun getRegistrationSettingToggle(shopId: Int): Flowable<RegistrationSettingToggle> =
        webApiService.getRegistrationSettingToggle(shopId).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getVIPMemberRegistrationSetting(shopId: Int): Flowable<VIPMemberRegistrationSetting> =
        webApiService.getVIPMemberRegistrationSetting(shopId).subscribeOn(Schedulers.io())

    /**
     * The result is a plain ReturnCode, delivered on an io thread.
     */
    @JvmStatic
    fun downloadECoupon(shopId: Int, couponId: Long, versionName: String): Flowable<ReturnCode> =
        eCouponService.downloadECoupon(shopId, couponId, versionName).subscribeOn(Schedulers.io())

    /**
     * The nullable location and channel values are passed by position, so this argument list must
     * stay in step with the service signature.
     */
    @JvmStatic
    fun exchangePointCoupon(
        shopId: Int,
        couponId: Long,
        versionName: String,
        exchangeLocationId: Int?,
        outerLocationCode: String?,
        locationName: String?,
        exchangeChannel: String?,
    ): Flowable<ExchangePointCouponReturnCode> =
        eCouponService.exchangePointCoupon(shopId, couponId, versionName, exchangeLocationId, outerLocationCode, locationName, exchangeChannel)
            .subscribeOn(Schedulers.io())

    /**
     * Needs both couponId and slaveId; supportVersion is forwarded unchanged.
     */
    @JvmStatic
    fun getECouponDetail(couponId: Long, slaveId: Long, supportVersion: Int): Flowable<ECouponIncludeDetail> =
        eCouponService.getECouponDetail(couponId, slaveId, supportVersion).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getECouponPointList(shopId: Int): Flowable<ECouponPointListResponse> =
        eCouponService.getECouponPointList(shopId).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getECouponProductCategory(shopId: Int, couponId: Long, categoryId: Int): Flowable<ECouponProductCategoryReturnCode> =
        eCouponService.getECouponProductCategory(shopId, couponId, categoryId).subscribeOn(Schedulers.io())

    /**
     * Paging values are forwarded untouched; no bounds are checked here, so a zero or negative
     * maxCount reaches the service as given.
     */
    @JvmStatic
    fun getECouponProductList(
        shopId: Int,
        couponId: Long,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        orderBy: Int,
    ): Flowable<ECouponProductListReturnCode> =
        eCouponService.getECouponProductList(shopId, couponId, categoryId, startIndex, maxCount, orderBy).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getECouponUsingList(shopId: Int, supportVersion: Int): Flowable<ECouponUsingList> =
        eCouponService.getECouponUsingList(shopId, supportVersion).subscribeOn(Schedulers.io())

    /**
     * Wraps shopId and the id list in a LocationDetailListRequest body; an empty list is still
     * sent.
     */
    @JvmStatic
    fun getLocationDetailList(shopId: Int, locationIdList: List<Int>): Flowable<LocationDetailRoot> =
        eCouponService.getLocationDetailList(LocationDetailListRequest(shopId, locationIdList)).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getECouponMemberList(shopId: Int, eCouponType: String?, supportVersion: Int): Flowable<ECouponMemberList> =
        eCouponService.getECouponMemberList(shopId, eCouponType, supportVersion).subscribeOn(Schedulers.io())

    /**
     * The caller builds the body, and it is sent unchanged.
     */
    @JvmStatic
    fun getECouponStatusList(body: ECouponStatusListBody): Flowable<ECouponStatusList> =
        eCouponService.getECouponStatusList(body).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getRefundECouponExPointToggle(shopId: Int): Flowable<RefundECouponExPointToggleResponse> =
        eCouponService.getRefundECouponExPointToggle(shopId).subscribeOn(Schedulers.io())

    /** Takes a coupon by the code the member typed. */
    @JvmStatic
    fun setupMemberCoupon(
        shopId: Int,
        code: String?,
        guid: String?,
        requestCouponType: String?,
        supportVersion: Int,
    ): Flowable<MemberCouponSetupReturnData> =
        eCouponService.setMemberECouponByCodeWithType(shopId, code, guid, requestCouponType, supportVersion).subscribeOn(Schedulers.io())

    /** Takes a coupon by its id. */
    @JvmStatic
    fun setupMemberCouponById(couponId: Long, guid: String?, supportVersion: Int, eCouponType: String?): Flowable<MemberCouponSetupReturnData> =
        eCouponService.setMemberECouponByECouponId(couponId, guid, supportVersion, eCouponType).subscribeOn(Schedulers.io())

    /**
     * Calls eCouponService.setMemberFirstDownloadECouponByECouponId; guid may be null.
     */
    @JvmStatic
    fun getECouponFirstDownload(couponId: Long, guid: String?): Flowable<FirstDownloadCouponResponse> =
        eCouponService.setMemberFirstDownloadECouponByECouponId(couponId, guid).subscribeOn(Schedulers.io())

    @JvmStatic
    fun getFreeGiftSalePage(salePageId: Int): Flowable<FreeGiftSalePage> =
        eCouponService.getFreeGiftSalePage(salePageId).subscribeOn(Schedulers.io())

    /**
     * Moves the result to the main thread, like getCountryProfileList; the whole ArrayList arrives
     * as one item.
     */
    @JvmStatic
    fun getLayoutTemplateData(shopId: Int, code: String): Flowable<ArrayList<LayoutTemplateData>> =
        cdnService.getLayoutTemplateData(shopId, code).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Every argument, reCaptchaToken included, is forwarded in declared order; the result is
     * observed on the main thread.
     */
    @JvmStatic
    fun loginCellPhoneWithRecaptcha(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        source: String,
        device: String,
        reCaptchaToken: String
    ): Flowable<LoginReturnCode> =
        loginApiService.loginCellPhoneWithRecaptcha(countryCode, countryProfileId, cellPhone, shopId, source, device, reCaptchaToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun getPhoneDialVerifyStatus(verifyType: String): Flowable<LoginReturnCode> =
        loginApiService.getPhoneDialVerifyStatus(verifyType).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** The device's push switches; the answer arrives on the main thread (the settings list is rebuilt from it). */
    @JvmStatic
    fun getAllAppProfileDataV2(guid: String): Flowable<NotifyProfileReturnCode> =
        webApiService.getAllAppProfileDataV2(guid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike its reader getAllAppProfileDataV2, this has no observeOn, so the ReturnCode arrives
     * on an io thread.
     */
    @JvmStatic
    fun updateAppProfileDataV2(profiles: NotifyProfileReturnCode): Flowable<ReturnCode> =
        webApiService.updateAppProfileDataV2(profiles).subscribeOn(Schedulers.io())

    /** The member's e-mail settings; the answer arrives on the main thread (the settings list is rebuilt from it). */
    @JvmStatic
    fun getEmailNotificationSetting(shopId: Int): Flowable<EmailNotification> =
        webApiService.getEmailNotificationSetting(shopId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike getEmailNotificationSetting, this has no observeOn, so the result arrives on an io
     * thread.
     */
    @JvmStatic
    fun updateVipMemberEmailNotification(shopId: Int, data: EmailNotificationData): Flowable<UpdateEmailNotification> =
        webApiService.updateVipMemberEmailNotification(shopId, data).subscribeOn(Schedulers.io())

    /** A store coupon's detail (the O2O coupon API); the answer arrives on the main thread. */
    @JvmStatic
    fun couponDetail(couponId: Long): Flowable<PhpCouponList> =
        Flowable.fromCallable { runBlocking { api2Service.getShopCouponDetail(couponId).unwrapBody() } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Takes a store coupon for the member (the O2O coupon API); the answer arrives on the main thread. */
    @JvmStatic
    fun takeCoupon(couponId: Long, configId: String): Flowable<PhpCouponTakeResponse> =
        Flowable.fromCallable { runBlocking { api2Service.takeShopCoupon(couponId, configId).unwrapBody() } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Whether this device (guid) has a referring store employee. */
    @JvmStatic
    fun getIsHasRefereeInfo(shopId: Int, guid: String, isRequireLogin: Boolean): Flowable<IsHasRefereeInfo> =
        Flowable.fromCallable { runBlocking { WebApiClient.getIsHasReferee(shopId, guid, isRequireLogin) } }
            .subscribeOn(Schedulers.io())

    /**
     * Runs [query] on the GraphQL API, through the persisted-query client when the shop uses
     * persisted queries; the answer arrives on the main thread (the callers' subscribers set their
     * LiveData from it).
     */
    @JvmStatic
    fun <D : Query.Data> query(query: Query<D>): Flowable<ApolloResponse<D>> =
        execute(if (NyConfigV2.isUsePersistedQuery()) bffPersistedQueryClient else bffClient, query)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * Runs [query] on the GraphQL API itself, never through the CDN.
     */
    @JvmStatic
    fun <D : Query.Data> queryApi(query: Query<D>): Flowable<ApolloResponse<D>> = execute(bffClient, query)

    /**
     * Runs [query] through the CDN's GraphQL path, which caches answers shared by all users.
     */
    @JvmStatic
    fun <D : Query.Data> queryCdn(query: Query<D>): Flowable<ApolloResponse<D>> =
        execute(if (NyConfigV2.isUsePersistedQuery()) bffPersistedQueryCdnClient else bffCdnClient, query)

    /**
     * Shared by query, queryApi and queryCdn. fromCallable defers client.query(query).execute()
     * until subscription, and runBlocking then holds that io thread until Apollo answers. Each new
     * subscriber runs the query again, because fromCallable calls its lambda once per
     * subscription. If execute throws, the exception reaches the subscriber as onError.
     */
    private fun <D : Query.Data> execute(client: ApolloClient, query: Query<D>): Flowable<ApolloResponse<D>> =
        Flowable.fromCallable { runBlocking { client.query(query).execute() } }
            .subscribeOn(Schedulers.io())

    /**
     * countryProfileId is a String here but an Int in loginCellPhoneWithRecaptcha and
     * sendAppVerificationCode, and shopId comes first here, so the callers' argument order differs
     * between these methods.
     */
    @JvmStatic
    fun verifyCellphone(
        shopId: Int,
        countryCode: String,
        countryProfileId: String,
        cellPhone: String,
        source: String,
        device: String,
        reCaptchaToken: String,
    ): Flowable<LoginReturnCode> =
        loginApiService.verifyCellphone(shopId, countryCode, countryProfileId, cellPhone, source, device, reCaptchaToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same parameters and order as loginCellPhoneWithRecaptcha, but a different service call.
     */
    @JvmStatic
    fun sendAppVerificationCode(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        source: String,
        device: String,
        reCaptchaToken: String,
    ): Flowable<LoginReturnCode> =
        loginApiService.sendAppVerificationCode(countryCode, countryProfileId, cellPhone, shopId, source, device, reCaptchaToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** The SMS code (SendVerifyCode), as the checksum step's resend sends it. */
    @JvmStatic
    fun sendSmsVerificationCode(
        countryCode: String,
        countryProfileId: Int,
        cellPhone: String,
        shopId: Int,
        reCaptchaToken: String,
    ): Flowable<LoginReturnCode> =
        Flowable.fromCallable { runBlocking { LoginApiClient.sendVerifyCode2(shopId, countryCode, countryProfileId, cellPhone, reCaptchaToken).body()!! } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The token and shopId are forwarded as given; the result is observed on the main thread.
     */
    @JvmStatic
    fun getFacebookMemberRegisterStatus(token: String, shopId: Int): Flowable<LoginReturnCode> =
        loginApiService.getFacebookMemberRegisterStatus(token, shopId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * deepLinkScheme is forwarded with the device name; the result is observed on the main thread.
     */
    @JvmStatic
    fun getShopThirdpartyAuthInfo(shopId: Int, device: String, deepLinkScheme: String): Flowable<ThirdPartyAuthInfoRoot> =
        loginApiService.getShopThirdpartyAuthInfo(shopId, device, deepLinkScheme).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Goes through LoginApiClient instead of loginApiService, inside runBlocking on an io thread.
     * Retrofit gives no body for non-2xx answers, so body()!! then throws, and fromCallable passes
     * that exception to onError.
     */
    @JvmStatic
    fun getThirdpartyMemberRegisterStatusWithToken(
        shopId: Int,
        accessToken: String,
        source: String,
        device: String,
        appVer: String,
    ): Flowable<LoginThirdPartyReturnCode> =
        Flowable.fromCallable { runBlocking { LoginApiClient.getThirdpartyMemberRegisterStatusWithToken(shopId, accessToken, source, device, appVer).body()!! } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
