/*
 * Declares the Rx endpoints of the shop's web API, plus some VipMember and ShoppingCart calls on
 * the same base URL. Retrofit implements each method as a cold Flowable that sends its request on
 * subscription. With the usual Rx adapter it emits the parsed body once, or fails with an HTTP
 * error on a non-2xx status. Nullable query arguments are omitted from the URL when null. The few
 * POSTs send a request object through the converter.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.PhantomMember
import com.torlanix.data.model.memberzone.RegistrationSettingToggle
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.TransactionLinkEnableResult
import com.torlanix.data.model.memberzone.TransactionReturnCode
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VIPMemberRegistrationSetting
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.notify.EmailNotification
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.notify.UpdateEmailNotification
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.data.model.shoppingcart.v4.SendToCartReturnCode
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's web API as the Rx facades (TorlaNixApiClient, TorlaNixApiClientV2) call it. Same paths
 * as [WebApiServiceKt]: /webapi/WebApi/<call name>, arguments as queries.
 */
interface WebApiService {

    /**
     * shopId and lang are both required query parameters.
     */
    @GET("/webapi/WebApi/GetShopInformation")
    fun getShopInformation(
        @Query("shopId") shopId: Int,
        @Query("lang") lang: String,
    ): Flowable<ShopInformation>

    /**
     * shopId is the only query parameter.
     */
    @GET("/webapi/WebApi/GetCountryProfileList")
    fun getCountryProfileList(
        @Query("shopId") shopId: Int,
    ): Flowable<GetCountryProfileListResponse>

    /**
     * lat and lon are nullable, and each one is dropped separately when null. A call with neither
     * sends only shopId.
     */
    @GET("/webapi/WebApi/GetLocationList")
    fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
    ): Flowable<LocationListRoot>

    /**
     * A null membershipCardCode drops that parameter, leaving only shopId in the query.
     */
    @GET("/webapi/WebApi/GetTotalBalancePoint")
    fun getTotalBalancePoint(
        @Query("shopId") shopId: Int,
        @Query("membershipCardCode") membershipCardCode: String?,
    ): Flowable<TotalBalancePointReturnCode>

    /**
     * The paging values pass through unchanged. startIndex 0 with maxCount 10 is sent as
     * startIndex=0&maxCount=10, without membershipCardCode when it is null.
     */
    @GET("/webapi/WebApi/GetTransactionList")
    fun getTransactionList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("membershipCardCode") membershipCardCode: String?,
    ): Flowable<TransactionReturnCode>

    /**
     * shopId is the only query parameter; the result is read into TransactionLinkEnableResult.
     */
    @GET("/webapi/WebApi/GetTransactionLinkEnabled")
    fun getTransactionLinkEnabled(
        @Query("shopId") shopId: Int,
    ): Flowable<TransactionLinkEnableResult>

    /**
     * The method name says MembershipCardMeta, but the path it calls is GetMemberCardMeta.
     */
    @GET("/webapi/WebApi/GetMemberCardMeta")
    fun getMembershipCardMeta(
        @Query("shopId") shopId: Int,
    ): Flowable<MembershipCardMeta>

    /**
     * The method name is getMemberInfo, but the path is FetchMemberInfo; shopId is the only
     * argument.
     */
    @GET("/webapi/WebApi/FetchMemberInfo")
    fun getMemberInfo(
        @Query("shopId") shopId: Int,
    ): Flowable<MemberInfoData>

    /**
     * shopId is the only query parameter.
     */
    @GET("/webapi/WebApi/GetVIPMemberDisplaySettings")
    fun getVipDisplaySettings(
        @Query("shopId") shopId: Int,
    ): Flowable<VIPMemberDisplaySettings>

    /**
     * groupName and key are both required and are sent with shopId in the query string.
     */
    @GET("/webapi/WebApi/GetShopStaticSettingByGroupNameKey")
    fun getShopStaticSettingByGroupNameKey(
        @Query("shopId") shopId: Int,
        @Query("groupName") groupName: String,
        @Query("key") key: String,
    ): Flowable<ShopStaticSettingByGroupNameKeyResponse>

    /**
     * Posts the request object as the body; no query parameters are added.
     */
    @POST("/webapi/WebApi/SendLineFr")
    fun sendLineFr(
        @Body body: LineFrRequestBody,
    ): Flowable<ReturnCode>

    /**
     * Takes no arguments, so the request carries no query string at all.
     */
    @GET("/webapi/WebApi/GetIsPhantomMember")
    fun getPhantomMember(): Flowable<PhantomMember>

    /**
     * This path and the next one leave the WebApi prefix for /webapi/VipMember.
     */
    @GET("/webapi/VipMember/GetRegistrationSettingToggle")
    fun getRegistrationSettingToggle(
        @Query("shopId") shopId: Int,
    ): Flowable<RegistrationSettingToggle>

    /**
     * Same VipMember prefix as the call above; shopId is the only query parameter.
     */
    @GET("/webapi/VipMember/GetVIPMemberRegistrationSetting")
    fun getVIPMemberRegistrationSetting(
        @Query("shopId") shopId: Int,
    ): Flowable<VIPMemberRegistrationSetting>

    /** A send-to-cart link's query (already encoded) is passed on as it came. */
    @GET("/webapi/ShoppingCart/SendToCart")
    fun sendToCart(
        @Query("shopId") shopId: Int,
        @Query(value = "sendToCartParam", encoded = true) sendToCartParam: String,
    ): Flowable<SendToCartReturnCode>

    /** The cart's buy-extra offer (add-on products shown in the cart). */
    @GET("/webapi/ShoppingCart/GetBuyExtraSalePageList")
    fun getBuyExtra(
        @Query("shopId") shopId: Int,
        @Query("type") type: Int,
    ): Flowable<com.torlanix.data.model.shoppingcart.buyextra.BuyExtra>

    /** The cart's buy-extra offer that a cart total above a threshold unlocks. */
    @GET("/webapi/ShoppingCart/GetThresholdBuyExtraSalePageList")
    fun getThresholdBuyExtra(
        @Query("shopId") shopId: Int,
        @Query("type") type: Int,
    ): Flowable<com.torlanix.data.model.shoppingcart.buyextra.BuyExtra>

    /** The device's push notification switches (by guid). */
    @GET("/webapi/WebApi/GetAllAppProfileDataV2")
    fun getAllAppProfileDataV2(
        @Query("guid") guid: String,
    ): Flowable<NotifyProfileReturnCode>

    /** Posts back the switches of [getAllAppProfileDataV2] after one has changed. */
    @POST("/webapi/WebApi/UpdateAppProfileDataV2")
    fun updateAppProfileDataV2(
        @Body body: NotifyProfileReturnCode,
    ): Flowable<ReturnCode>

    /**
     * The matching update posts an EmailNotificationData body, not the EmailNotification type read
     * here.
     */
    @GET("/webapi/WebApi/GetEmailNotificationSetting")
    fun getEmailNotificationSetting(
        @Query("shopId") shopId: Int,
    ): Flowable<EmailNotification>

    /**
     * Mixes shopId as a query parameter with a body object, so the POST carries both.
     */
    @POST("/webapi/WebApi/UpdateVipMemberEmailNotification")
    fun updateVipMemberEmailNotification(
        @Query("shopId") shopId: Int,
        @Body body: EmailNotificationData,
    ): Flowable<UpdateEmailNotification>
}
