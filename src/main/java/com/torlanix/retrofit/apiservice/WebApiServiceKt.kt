/*
 * Declares the suspend HTTP calls for member cards and VIP data, points and rewards, coupons and
 * presents, store locations and stock, promotions, content lists, the cart and notifications, as a
 * Retrofit interface that Retrofit implements at runtime. Each method turns its arguments into one
 * request: @Query values become URL parameters, @Body objects go through the Retrofit instance's
 * converter, and the single @FieldMap call sends a form body. Every call returns Response<...>, so
 * an HTTP error status arrives as a value to inspect, while connection failures still throw from
 * the suspend call. Each path starts with a slash, so it is resolved from the host of the base
 * URL, replacing any path segment the base URL carries. The interface holds no state and needs no
 * order between calls.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.chat.MessageCountResponse
import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.memberzone.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.ecoupon.v2.ECouponCountResponse
import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch
import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetail
import com.torlanix.data.model.infomodule.albumlist.AlbumModule
import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetail
import com.torlanix.data.model.infomodule.articlelist.ArticleModule
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import com.torlanix.data.model.infomodule.videolist.VideoModule
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import com.torlanix.data.model.memberzone.AccountBindingStatus
import com.torlanix.data.model.memberzone.BindingLineMember
import com.torlanix.data.model.memberzone.CheckMemberPhotoUploadData
import com.torlanix.data.model.memberzone.ComplexMemberInfoRoot
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.FbSocialBindingRequestBody
import com.torlanix.data.model.memberzone.FbSocialBindingResponse
import com.torlanix.data.model.memberzone.ForgottenMembershipCardsData
import com.torlanix.data.model.memberzone.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.memberzone.FullCostGift
import com.torlanix.data.model.memberzone.GetCarrierCodeRoot
import com.torlanix.data.model.memberzone.InsertOrUpdateCarrierCodeRoot
import com.torlanix.data.model.memberzone.IsMemberCardForgottenEnable
import com.torlanix.data.model.memberzone.LineBindingDisplay
import com.torlanix.data.model.memberzone.LineBindingPrivacyPolicy
import com.torlanix.data.model.memberzone.LineJoiningRewardInfo
import com.torlanix.data.model.memberzone.MemberBindCardData
import com.torlanix.data.model.memberzone.MemberBindCardRequestBody
import com.torlanix.data.model.memberzone.MemberCardPrivacyPolicy
import com.torlanix.data.model.memberzone.MemberCardUnbindData
import com.torlanix.data.model.memberzone.MemberCardUnbindRequestBody
import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MemberCardsDetailRequestBody
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingData
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MemberInfoDataRoot
import com.torlanix.data.model.memberzone.MemberLineBinding
import com.torlanix.data.model.memberzone.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.memberzone.MemberTierCalculateDescription
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.MembershipCardOperationSettings
import com.torlanix.data.model.memberzone.PhantomMember
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.data.model.memberzone.RemoveMemberPhotoData
import com.torlanix.data.model.memberzone.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.memberzone.SendVerifyCodeByVoice
import com.torlanix.data.model.memberzone.ShippingStatus
import com.torlanix.data.model.memberzone.StampPointInfo
import com.torlanix.data.model.memberzone.StoreCreditAccountResponse
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.TransferPointData
import com.torlanix.data.model.memberzone.TransferPointRequestBody
import com.torlanix.data.model.memberzone.UploadMemberPhotoData
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberItemData
import com.torlanix.data.model.memberzone.VipMemberPostData
import com.torlanix.data.model.memberzone.VipShopInfo
import com.torlanix.data.model.memberzone.custom.CustomMemberZoneDisplayImages
import com.torlanix.data.model.memberzone.custom.CustomVipMemberDisplay
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationDetailRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.notify.NotifyRegister
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import com.torlanix.data.model.px.QuickCheckoutPayment
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.referee.RefereeEmployeeList
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeLocationList
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.data.model.reward.RewardPointRoot
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.data.model.salepage.SalePageListByIds
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.scan.poya.ScanResultResponse
import com.torlanix.data.model.scan.standard.StandardScanResultResponse
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.data.model.shoppingcart.PaymentInfoResponse
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse
import com.torlanix.data.model.shoppingcart.v3.ShoppingCartPreviewData
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockQueryResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's web API as WebApiClient calls it (coroutines). Reads are GETs with their arguments as
 * queries; writes are POSTs, with the request object as JSON body where the call has one. Paths are
 * /webapi/WebApi/<call name>.
 */
interface WebApiServiceKt {

    /**
     * Keyed only by rewardId, with no shopId. The Int is sent as its decimal text, so rewardId =
     * 42 yields ?rewardId=42; getMemberRewardPoint below takes the same single key.
     */
    @GET("/webapi/WebApi/GetRewardPointDetail")
    suspend fun getRewardPointDetail(
        @Query("rewardId") rewardId: Int,
    ): Response<RewardPointDetailRoot>

    /**
     * Has no query parameters, so everything the server needs must be inside
     * TransferPointRequestBody. A non-2xx status does not throw; check isSuccessful before reading
     * body(), which is null when the status is an error.
     */
    @POST("/webapi/WebApi/TransferPoint")
    suspend fun transferPoint(
        @Body body: TransferPointRequestBody,
    ): Response<TransferPointData>

    /**
     * Takes only shopId and returns RewardPointRoot; the per-reward detail and member view come
     * from getRewardPointDetail and getMemberRewardPoint, which take a rewardId instead.
     */
    @GET("/webapi/WebApi/GetRewardPointList")
    suspend fun getRewardPointList(
        @Query("shopId") shopId: Int,
    ): Response<RewardPointRoot>

    /**
     * A body-only POST like transferPoint: the card to unbind is identified solely by fields of
     * MemberCardUnbindRequestBody.
     */
    @POST("/webapi/WebApi/UnbindMemberCard")
    suspend fun unbindMemberCard(
        @Body body: MemberCardUnbindRequestBody,
    ): Response<MemberCardUnbindData>

    /**
     * ids is one String sent as a single query value, so joining several ids into it is the
     * caller's job; Retrofit URL-encodes the text, so any separator inside it reaches the server
     * encoded but intact.
     */
    @GET("/webapi/WebApi/GetSalePageDataByIds")
    suspend fun getSalePageDataByIds(
        @Query("ids") ids: String,
    ): Response<SalePageListByIds>

    @POST("/webapi/WebApi/UpdateVIPMemberForRegistrationSetting")
    suspend fun updateVIPMemberForRegistrationSetting(
        @Body postData: VipMemberPostData,
        @Query("memberCardId") memberCardId: Int,
        @Query("guid") guid: String,
        @Query("isOptIn") isOptIn: Boolean,
        @Query("isEnableAppPush") isEnableAppPush: Boolean?,
        @Query("isEnableEmail") isEnableEmail: Boolean?,
        @Query("isEnableSms") isEnableSms: Boolean?,
    ): Response<ReturnCode>

    /**
     * Both Boolean flags are non-null and always sent as true or false; productIds, like ids
     * above, is one string whose contents this interface does not check.
     */
    @GET("/webapi/WebApi/GetSalePageListById")
    suspend fun getSalePageListById(
        @Query("shopId") shopId: Int,
        @Query("productIds") productIds: String,
        @Query("includeSalePageGroup") includeSalePageGroup: Boolean,
        @Query("includeInvisibleSalepage") includeInvisibleSalepage: Boolean,
    ): Response<CmsSalePage>

    @GET("/webapi/WebApi/GetCrmShopMemberCardInfo")
    suspend fun getCrmShopMemberCardInfo(
        @Query("shopId") shopId: Int,
    ): Response<CrmShopMemberCard>

    @GET("/webapi/WebApi/GetCurrencyExchangeRate")
    suspend fun getCurrencyExchangeRate(
        @Query("shopId") shopId: Int,
    ): Response<CurrencyExchangeRateResponse>

    /**
     * typeDef and lang are non-null, so both always appear in the URL; the result is a count
     * wrapped in ECouponCountResponse rather than the coupons themselves.
     */
    @GET("/webapi/WebApi/GetMemberECouponCount")
    suspend fun getMemberECouponCount(
        @Query("shopId") shopId: Int,
        @Query("typeDef") typeDef: String,
        @Query("lang") lang: String,
    ): Response<ECouponCountResponse>

    @POST("/webapi/WebApi/GetForgottenMembershipCards")
    suspend fun getForgottenMembershipCards(
        @Body body: ForgottenMembershipCardsRequestBody,
    ): Response<ForgottenMembershipCardsData>

    /**
     * The declared body is a bare ArrayList<SellingQty>, not a wrapper object, so the converter
     * must read a top-level list. An empty list and a null body (error status) are different cases
     * for the caller.
     */
    @GET("/webapi/WebApi/GetSellingQtyListNew")
    suspend fun getSellingQtyListNew(
        @Query("ids") ids: String,
    ): Response<ArrayList<SellingQty>>

    /**
     * A lookup sent as POST so the GiftPromotionGiftListRequest object can travel as the body.
     */
    @POST("/webapi/WebApi/GetGiftPromotionGiftCatalog")
    suspend fun getGiftPromotionGiftCatalog(
        @Body request: GiftPromotionGiftListRequest,
    ): Response<GiftPromotionGiftListResponse>

    @GET("/webapi/WebApi/GetShippingStatusForUser")
    suspend fun getShippingStatusForUser(
        @Query("shopId") shopId: Int,
    ): Response<ShippingStatus>

    /**
     * shopId and memberId are Long here while most calls take an Int shopId; both print as plain
     * digits, so shopId = 12 yields shopId=12 either way, but a caller holding an Int must call
     * toLong(). Paging uses startIndex with loadSize, not maxCount.
     */
    @GET("/webapi/WebApi/GetInviteHistory")
    suspend fun getInviteHistory(
        @Query("type") type: String,
        @Query("startIndex") startIndex: Int,
        @Query("loadSize") loadSize: Int,
        @Query("shopId") shopId: Long,
        @Query("memberId") memberId: Long,
    ): Response<InviteHistoryResponse>

    @GET("/webapi/WebApi/GetCityAreaList")
    suspend fun getCityAreaList(
        @Query("shopId") shopId: Int,
    ): Response<CityAreaListRoot>

    /**
     * Same Long shopId and memberId as getInviteHistory; getInvitePromoCodeDetail then takes a
     * Long promotionEngineId instead of the member.
     */
    @GET("/webapi/WebApi/GetInvitePromoCode")
    suspend fun getInvitePromoCode(
        @Query("shopId") shopId: Long,
        @Query("memberId") memberId: Long,
    ): Response<InvitePromoCodeResponse>

    /**
     * appVer is sent as given, so the server can vary the reply by client version.
     */
    @GET("/webapi/WebApi/GetShopInformation")
    suspend fun getShopInformation(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<ShopInformation>

    @GET("/webapi/WebApi/GetInvitePromoCodeDetail")
    suspend fun getInvitePromoCodeDetail(
        @Query("shopId") shopId: Long,
        @Query("promotionEngineId") promotionEngineId: Long,
    ): Response<InvitePromoCodeDetailResponse>

    @GET("/webapi/WebApi/GetShopIntroduction")
    suspend fun getShopIntroduction(
        @Query("shopId") shopId: Int,
    ): Response<ShopIntroduction>

    /**
     * guid is non-null here, unlike insertAppReferee where it may be omitted; isRequireLogin is
     * always sent as true or false.
     */
    @GET("/webapi/WebApi/GetIsHasReferee")
    suspend fun getIsHasReferee(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
        @Query("isRequireLogin") isRequireLogin: Boolean,
    ): Response<IsHasRefereeInfo>

    /**
     * lat and lon are nullable Doubles; a null one is dropped from the URL, so without a location
     * fix the request carries only shopId. Set values go out in their text form, e.g. lat = 25.5
     * gives lat=25.5.
     */
    @GET("/webapi/WebApi/GetLocationList")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
    ): Response<LocationListRoot>

    @GET("/webapi/WebApi/GetIsLineBinding")
    suspend fun getIsLineBinding(
        @Query("shopId") shopId: Int,
        @Query("memberId") memberId: Long,
    ): Response<MemberLineBinding>

    /**
     * Shares LocationListByCityRoot and the startIndex/maxCount pair with getLocationListByCity
     * and getOverseaLocationList, so one parser and one paging routine serve all three.
     */
    @GET("/webapi/WebApi/GetLocationListByArea")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("areaId") areaId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<LocationListByCityRoot>

    @GET("/webapi/WebApi/GetIsMemberCardForgottenEnable")
    suspend fun getIsMemberCardForgottenEnable(
        @Query("shopId") shopId: Int,
    ): Response<IsMemberCardForgottenEnable>

    /**
     * count is sent as given; this interface sets no upper or lower bound on it.
     */
    @GET("/webapi/WebApi/GetLatestPurchasedList")
    suspend fun getLatestPurchasedList(
        @Query("shopId") shopId: Int,
        @Query("count") count: Int,
    ): Response<LatestPurchasedProduct>

    /**
     * device and appVer are free strings sent verbatim; nothing here restricts their values.
     */
    @GET("/webapi/WebApi/GetLineBindingDisplay")
    suspend fun getLineBindingDisplay(
        @Query("shopId") shopId: Int,
        @Query("device") device: String,
        @Query("appVer") appVer: String,
    ): Response<LineBindingDisplay>

    /**
     * The body is typed as plain String, so the count reaches the caller as text and must be
     * parsed; a non-numeric body fails in the caller's parse, not in Retrofit.
     */
    @GET("/webapi/WebApi/GetShoppingCartItemCount")
    suspend fun getShoppingCartItemCount(
        @Query("shopId") shopId: Int,
    ): Response<String>

    @GET("/webapi/WebApi/GetLineBindingPrivacyPolicy")
    suspend fun getLineBindingPrivacyPolicy(
        @Query("shopId") shopId: Int,
    ): Response<LineBindingPrivacyPolicy>

    /**
     * Returns the v3 ShoppingCartPreviewData brought in by the import.
     * getShoppingCartPreviewTypeMapping returns a different class with the same simple name, which
     * is why that one is written out in full.
     */
    @GET("/webapi/WebApi/GetShoppingCartPreview")
    suspend fun getShoppingCartPreview(
        @Query("shopId") shopId: Int,
    ): Response<ShoppingCartPreviewData>

    @GET("/webapi/WebApi/GetLineJoiningRewardInfo")
    suspend fun getLineJoiningRewardInfo(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("lang") lang: String,
    ): Response<LineJoiningRewardInfo>

    /**
     * Keyed by locationId alone, so an id taken from any of the location-list calls can be passed
     * without a shopId.
     */
    @GET("/webapi/WebApi/GetLocationDetail")
    suspend fun getLocationDetail(
        @Query("locationId") locationId: Int,
    ): Response<LocationDetailRoot>

    /**
     * optionalTypeDef and itemGroup are nullable and disappear from the URL when null, while
     * optionalTypeId is an Int and always present. With both nullables null, the query holds
     * shopId, salePageId, skuId, salePageSeq and optionalTypeId only. The reply is raw text like
     * getShoppingCartItemCount.
     */
    @GET("/webapi/WebApi/GetShoppingCartRemoveItem")
    suspend fun getShoppingCartRemoveItem(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: Long,
        @Query("skuId") skuId: Long,
        @Query("salePageSeq") salePageSeq: Int,
        @Query("optionalTypeDef") optionalTypeDef: String?,
        @Query("optionalTypeId") optionalTypeId: Int,
        @Query("itemGroup") itemGroup: Long?,
    ): Response<String>

    @GET("/webapi/WebApi/GetLocationListByCity")
    suspend fun getLocationListByCity(
        @Query("shopId") shopId: Int,
        @Query("cityId") cityId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<LocationListByCityRoot>

    @GET("/webapi/WebApi/GetStampPointInfo")
    suspend fun getStampPointInfo(
        @Query("shopId") shopId: Int,
    ): Response<StampPointInfo>

    /**
     * Returns TotalBalancePointReturnCode for the shop, separate from getStampPointInfo above and
     * the reward-point calls.
     */
    @GET("/webapi/WebApi/GetLoyaltyPoints")
    suspend fun getLoyaltyPoints(
        @Query("shopId") shopId: Int,
    ): Response<TotalBalancePointReturnCode>

    /**
     * barcode is passed as scanned text and URL-encoded by Retrofit; lang is required here,
     * whereas getPoyaScanResult takes no language and returns a different model.
     */
    @GET("/webapi/WebApi/GetStandardScanResult")
    suspend fun getStandardScanResult(
        @Query("shopId") shopId: Int,
        @Query("barcode") barcode: String,
        @Query("lang") lang: String,
    ): Response<StandardScanResultResponse>

    /**
     * source is nullable and omitted when null; promoteId is the only promotion key here, named
     * differently from the promotionId used by the other promotion calls.
     */
    @GET("/webapi/WebApi/GetMatchedCartSalePageList")
    suspend fun getMatchedCartSalePageList(
        @Query("shopId") shopId: Int,
        @Query("promoteId") promoteId: Int,
        @Query("source") source: String?,
    ): Response<PromotionEngineMatchedCartSalePageListReturnCode>

    @GET("/webapi/WebApi/GetStoreCreditAccount")
    suspend fun getStoreCreditAccount(
        @Query("shopId") shopId: Int,
        @Query("lang") lang: String,
    ): Response<StoreCreditAccountResponse>

    /**
     * Takes no arguments, so the request carries only the path plus whatever the client adds
     * around every call.
     */
    @GET("/webapi/WebApi/GetMemberCardMeta")
    suspend fun getMemberCardMeta(
    ): Response<MembershipCardMeta>

    /**
     * The three store-stock queries (by area, by city, overseas) all return StoreStockQueryResult
     * and take a Long skuId, so they differ only in the region key sent.
     */
    @GET("/webapi/WebApi/GetStoreStockByArea")
    suspend fun getStoreStockByArea(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
        @Query("areaId") areaId: Int,
    ): Response<StoreStockQueryResult>

    @GET("/webapi/WebApi/GetMemberCardOperationSettings")
    suspend fun getMemberCardOperationSettings(
    ): Response<MembershipCardOperationSettings>

    @GET("/webapi/WebApi/GetStoreStockByCity")
    suspend fun getStoreStockByCity(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
        @Query("cityId") cityId: Int,
    ): Response<StoreStockQueryResult>

    @GET("/webapi/WebApi/GetMemberCardPrivacyPolicy")
    suspend fun getMemberCardPrivacyPolicy(
        @Query("shopId") shopId: Int,
    ): Response<MemberCardPrivacyPolicy>

    @GET("/webapi/WebApi/GetStoreStockDescription")
    suspend fun getStoreStockDescription(
        @Query("shopId") shopId: Int,
    ): Response<StoreStockDescription>

    /**
     * Uses POST so the card selection can be sent as MemberCardsDetailRequestBody.
     */
    @POST("/webapi/WebApi/GetMemberCardsDetail")
    suspend fun getMemberCardsDetail(
        @Body body: MemberCardsDetailRequestBody,
    ): Response<MemberCardsDetailData>

    /**
     * salePageId and shopId are Strings here but Ints in deleteTraceItem; both render the same, so
     * "123" and 123 each give salePageId=123. The reply is raw text.
     */
    @GET("/webapi/WebApi/GetTraceSalePageInsertItem")
    suspend fun getTraceSalePageInsertItem(
        @Query("salePageId") salePageId: String,
        @Query("shopId") shopId: String,
    ): Response<String>

    /**
     * A POST with no body: all inputs travel as queries. cellPhone, countryCode and
     * countryProfileId are nullable and dropped when null; shopId, accessToken and appVer are
     * always sent.
     */
    @POST("/webapi/WebApi/BindLineMember")
    suspend fun bindLineMember(
        @Query("cellPhone") cellPhone: String?,
        @Query("shopId") shopId: Int,
        @Query("accessToken") accessToken: String,
        @Query("appVer") appVer: String,
        @Query("countryCode") countryCode: String?,
        @Query("countryProfileId") countryProfileId: Int?,
    ): Response<BindingLineMember>

    @GET("/webapi/WebApi/GetVIPMemberDisplaySettings")
    suspend fun getVIPMemberDisplaySettings(
        @Query("shopId") shopId: Int,
    ): Response<VIPMemberDisplaySettings>

    @POST("/webapi/WebApi/BindMemberCard")
    suspend fun bindMemberCard(
        @Body body: MemberBindCardRequestBody,
    ): Response<MemberBindCardData>

    /**
     * Takes no arguments and returns LocationWizardMemberInfoRoot, a different model from
     * fetchMemberInfo, getCmsMemberCardMemberInfo and getComplexMemberInfo.
     */
    @GET("/webapi/WebApi/GetMemberInfo")
    suspend fun getMemberInfo(
    ): Response<LocationWizardMemberInfoRoot>

    @GET("/webapi/WebApi/GetVIPMemberHashInfo")
    suspend fun getVIPMemberHashInfo(
        @Query("shopId") shopId: Int,
    ): Response<GetVIPMemberHashInfoResponse>

    @GET("/webapi/WebApi/GetIsPhantomMember")
    suspend fun getIsPhantomMember(
    ): Response<PhantomMember>

    @GET("/webapi/WebApi/GetMemberLocationTradesSummary")
    suspend fun getMemberLocationTradesSummary(
        @Query("shopId") shopId: Int,
    ): Response<MemberLocationTradesSummaryRoot>

    /**
     * isBinding is an Int here but a Boolean in getVipInfo; the Int is sent as digits and the
     * Boolean as true or false, so a value cannot be passed from one call to the other without
     * conversion. memberCardId is Long here but Int in updateVIPMemberForRegistrationSetting.
     */
    @GET("/webapi/WebApi/GetVIPMemberItem")
    suspend fun getVIPMemberItem(
        @Query("shopId") shopId: Int,
        @Query("memberCardId") memberCardId: Long,
        @Query("isBinding") isBinding: Int,
        @Query("appVer") appVer: String,
        @Query("isDropDown") isDropDown: Boolean,
    ): Response<VipMemberItemData>

    @POST("/webapi/WebApi/CheckMemberPhotoUpload")
    suspend fun checkMemberPhotoUpload(
        @Query("shopId") shopId: Int,
    ): Response<CheckMemberPhotoUploadData>

    /**
     * Sent as GET even though the name reads as an action; guid is non-null and always included.
     */
    @GET("/webapi/WebApi/DispatchFirstDownloadPresent")
    suspend fun dispatchFirstDownloadPresent(
        @Query("shopId") shopId: Int,
        @Query("guid") guid: String,
    ): Response<DispatchFirstDownloadPresentResponse>

    /**
     * Same parameters and return type as getMemberPresentValidation2; only the path differs, so a
     * caller can switch between them without changing how the reply is read.
     */
    @GET("/webapi/WebApi/GetMemberPresentValidation")
    suspend fun getMemberPresentValidation(
        @Query("shopId") shopId: Int,
        @Query("type") type: String,
    ): Response<MemberPresentValidation>

    @GET("/webapi/WebApi/GetVideoDetail")
    suspend fun getVideoDetail(
        @Query("videoId") videoId: Int,
    ): Response<InfoModuleVideoDetail>

    @GET("/webapi/WebApi/GetMemberPresentValidation2")
    suspend fun getMemberPresentValidation2(
        @Query("shopId") shopId: Int,
        @Query("type") type: String,
    ): Response<MemberPresentValidation>

    /**
     * Pages with startIndex and maxCount like getAlbumList and getArticleList, while the detail
     * calls take a single id with no shopId.
     */
    @GET("/webapi/WebApi/GetVideoList")
    suspend fun getVideoList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<VideoModule>

    /**
     * Carries only query values on a POST with an empty body; the reply is raw text like
     * getTraceSalePageInsertItem.
     */
    @POST("/webapi/WebApi/DeleteTraceItem")
    suspend fun deleteTraceItem(
        @Query("salePageId") salePageId: Int,
        @Query("shopId") shopId: Int,
    ): Response<String>

    @GET("/webapi/WebApi/GetMemberPresentWithPurchase")
    suspend fun getMemberPresentWithPurchase(
        @Query("shopId") shopId: Int,
    ): Response<FullCostGift>

    /**
     * Here isBinding is a Boolean, sent as true or false (see getVIPMemberItem).
     */
    @GET("/webapi/WebApi/GetVipInfo")
    suspend fun getVipInfo(
        @Query("shopId") shopId: Int,
        @Query("isBinding") isBinding: Boolean,
    ): Response<VipMemberDataRoot>

    /**
     * code and guid are nullable and omitted when null, while both support-version Ints are always
     * sent, so the server always learns which coupon and promotion versions the client handles.
     */
    @POST("/webapi/WebApi/DispatchPromoCode")
    suspend fun dispatchPromoCode(
        @Query("shopId") shopId: Int,
        @Query("code") code: String?,
        @Query("guid") guid: String?,
        @Query("couponSupportVersion") couponSupportVersion: Int,
        @Query("promotionSupportVersion") promotionSupportVersion: Int,
    ): Response<DispatchCodeResponse>

    @GET("/webapi/WebApi/GetMemberRewardPoint")
    suspend fun getMemberRewardPoint(
        @Query("rewardId") rewardId: Int,
    ): Response<MemberRewardPointRoot>

    @POST("/webapi/WebApi/FbSocialBinding")
    suspend fun fbSocialBinding(
        @Body body: FbSocialBindingRequestBody,
    ): Response<FbSocialBindingResponse>

    @GET("/webapi/WebApi/GetMemberTierCalculateDescription")
    suspend fun getMemberTierCalculateDescription(
        @Query("shopId") shopId: Int,
    ): Response<MemberTierCalculateDescription>

    /**
     * groupList is a List, so Retrofit repeats the key per element: ["a", "b"] gives
     * groupList=a&groupList=b, and an empty list adds no groupList parameter at all.
     * updatedDateTime is a plain String; its format is not checked here.
     */
    @GET("/webapi/WebApi/GetVipMemberDisplayImages")
    suspend fun getVipMemberDisplayImages(
        @Query("shopId") shopId: Int,
        @Query("type") type: String,
        @Query("updatedDateTime") updatedDateTime: String,
        @Query("groupList") groupList: List<String>,
    ): Response<CustomMemberZoneDisplayImages>

    @GET("/webapi/WebApi/FetchMemberInfo")
    suspend fun fetchMemberInfo(
        @Query("shopId") shopId: Int,
    ): Response<MemberInfoData>

    @GET("/webapi/WebApi/FetchPxPayPlusUpgradeStatus")
    suspend fun fetchPxPayPlusUpgradeStatus(
        @Query("shopId") shopId: Int,
    ): Response<PXPayPlusUpgradeStatus>

    @GET("/webapi/WebApi/GetNewCouponCenterSwitch")
    suspend fun getNewCouponCenterSwitch(
        @Query("shopId") shopId: Int,
    ): Response<NewCouponCenterSwitch>

    @GET("/webapi/WebApi/GetVipShopInfo")
    suspend fun getVipShopInfo(
        @Query("shopId") shopId: Int,
    ): Response<VipShopInfo>

    @GET("/webapi/WebApi/GetAccountBindingStatus")
    suspend fun getAccountBindingStatus(
    ): Response<AccountBindingStatus>

    /**
     * getNonVIPOpenCardPresentStatus, getOpenCardPresentStatus and getBirthdayPresentStatus take
     * the same shopId and appVer and all return PresentStatus, so one handler can read any of
     * them.
     */
    @GET("/webapi/WebApi/GetNonVIPOpenCardPresentStatus")
    suspend fun getNonVIPOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<PresentStatus>

    @GET("/webapi/WebApi/GetActivityDetail")
    suspend fun getActivityDetail(
        @Query("activityId") activityId: Int,
        @Query("shopId") shopId: Int,
    ): Response<ActivityDetail>

    @FormUrlEncoded
    @POST("/webapi/WebApi/NotifyRegister")
    suspend fun getNotifyRegisterRequest(
        @FieldMap data: Map<String, String>,
    ): Response<ReturnCode>

    @GET("/webapi/WebApi/GetAlbumDetail")
    suspend fun getAlbumDetail(
        @Query("albumId") albumId: Int,
    ): Response<InfoModuleAlbumDetail>

    /**
     * All four values are non-null Strings, so each is always present in the URL, including the
     * token and advertisingId.
     */
    @GET("/webapi/WebApi/GetNotifyUpdateTokenRequest")
    suspend fun getNotifyUpdateTokenRequest(
        @Query("guid") guid: String,
        @Query("token") token: String,
        @Query("advertisingId") advertisingId: String,
        @Query("versionName") versionName: String,
    ): Response<ReturnCode>

    /**
     * guid and empId are nullable and dropped from the URL when null; locationId, isRequireLogin
     * and appRefereeTypeDef are always sent.
     */
    @POST("/webapi/WebApi/InsertAppReferee")
    suspend fun insertAppReferee(
        @Query("guid") guid: String?,
        @Query("shopId") shopId: Int,
        @Query("locationId") locationId: Int,
        @Query("empId") empId: Int?,
        @Query("isRequireLogin") isRequireLogin: Boolean,
        @Query("appRefereeTypeDef") appRefereeTypeDef: String,
    ): Response<RefereeInsert>

    @GET("/webapi/WebApi/GetAlbumList")
    suspend fun getAlbumList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<AlbumModule>

    @GET("/webapi/WebApi/GetOpenCardPresentStatus")
    suspend fun getOpenCardPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<PresentStatus>

    /**
     * A POST whose code goes in the query, not a body; the response type covers both the insert
     * and the update case.
     */
    @POST("/webapi/WebApi/InsertOrUpdateCarrierCode")
    suspend fun insertOrUpdateCarrierCode(
        @Query("shopId") shopId: Int,
        @Query("code") code: String,
    ): Response<InsertOrUpdateCarrierCodeRoot>

    @GET("/webapi/WebApi/GetAppRefereeProfile")
    suspend fun getAppRefereeProfile(
        @Query("shopId") shopId: Int,
    ): Response<LocationRefereeSetting>

    @GET("/webapi/WebApi/GetRefereeLocationList")
    suspend fun getRefereeLocationList(
        @Query("shopId") shopId: Int,
    ): Response<RefereeLocationList>

    /**
     * Needs a locationId in addition to shopId, unlike getAppRefereeProfile and
     * getRefereeLocationList, which take shopId only.
     */
    @GET("/webapi/WebApi/GetRefereeEmployeeList")
    suspend fun getRefereeEmployeeList(
        @Query("shopId") shopId: Int,
        @Query("locationId") locationId: Int,
    ): Response<RefereeEmployeeList>

    @GET("/webapi/WebApi/GetOverseaLocationList")
    suspend fun getOverseaLocationList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<LocationListByCityRoot>

    /**
     * Sends the same VipMemberPostData body and expects the same ReturnCode as registerVIPMember
     * and updateVIPMemberForRegistrationSetting; only the path and extra queries differ.
     */
    @POST("/webapi/WebApi/InsertOrUpdateVIPMember")
    suspend fun insertOrUpdateVIPMember(
        @Body postData: VipMemberPostData,
    ): Response<ReturnCode>

    @GET("/webapi/WebApi/GetArticleDetail")
    suspend fun getArticleDetail(
        @Query("articleId") articleId: Int,
    ): Response<InfoModuleArticleDetail>

    @GET("/webapi/WebApi/GetOverseaStoreStock")
    suspend fun getOverseaStoreStock(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
    ): Response<StoreStockQueryResult>

    @GET("/webapi/WebApi/IsMatchedUserScopes")
    suspend fun isMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    @GET("/webapi/WebApi/GetArticleList")
    suspend fun getArticleList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<ArticleModule>

    /**
     * shopId is a String here, unlike the Int used almost everywhere else; it still renders as
     * plain digits.
     */
    @GET("/webapi/WebApi/GetPaymentInfo")
    suspend fun getPaymentInfo(
        @Query("shopId") shopId: String,
        @Query("payType") payType: String,
    ): Response<PaymentInfoResponse>

    @POST("/webapi/WebApi/RegisterVIPMember")
    suspend fun registerVIPMember(
        @Body postData: VipMemberPostData,
    ): Response<ReturnCode>

    @GET("/webapi/WebApi/GetPoyaScanResult")
    suspend fun getPoyaScanResult(
        @Query("shopId") shopId: Int,
        @Query("barcode") barcode: String,
    ): Response<ScanResultResponse>

    @POST("/webapi/WebApi/RemoveMemberPhoto")
    suspend fun removeMemberPhoto(
        @Query("shopId") shopId: Int,
    ): Response<RemoveMemberPhotoData>

    /**
     * eCouponId is a Long, so a coupon id above Int.MAX_VALUE still fits.
     */
    @GET("/webapi/WebApi/GetAvailableLocationsByECouponId")
    suspend fun getAvailableLocationsByECouponId(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
    ): Response<CouponAvailableLocationResponse>

    /**
     * The cart data goes as the body; the reply type QuickCheckoutPayment is separate from
     * getQuickCheckoutOrderInfo, which is a query-only GET.
     */
    @POST("/webapi/WebApi/RequestQuickCheckoutPaymentUrl")
    suspend fun requestQuickCheckoutPaymentUrl(
        @Body shoppingCartData: QuickCheckoutRequestBody,
    ): Response<QuickCheckoutPayment>

    @GET("/webapi/WebApi/GetBirthdayPresentStatus")
    suspend fun getBirthdayPresentStatus(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<PresentStatus>

    /**
     * Takes no shopId; basketItem and source are both nullable and omitted when null, so with both
     * null the request has no query string at all.
     */
    @GET("/webapi/WebApi/GetPromotionEngineBasketListAfterCalculate")
    suspend fun getPromotionEngineBasketListAfterCalculate(
        @Query("basketItem") basketItem: String?,
        @Query("source") source: String?,
    ): Response<PromotionEngineCalculateReturnCode>

    @POST("/webapi/WebApi/SendForgottenMembershipCardSMS")
    suspend fun sendForgottenMembershipCardSMS(
        @Query("shopId") shopId: Int,
    ): Response<SendForgottenMembershipCardSMSData>

    @GET("/webapi/WebApi/GetCarrierCode")
    suspend fun getCarrierCode(
        @Query("shopId") shopId: Int,
    ): Response<GetCarrierCodeRoot>

    @POST("/webapi/WebApi/SendForgottenMembershipCardSMSByVoice")
    suspend fun sendForgottenMembershipCardSMSByVoice(
        @Query("shopId") shopId: Int,
    ): Response<SendVerifyCodeByVoice>

    /**
     * isRead is always sent as true or false, so the same call counts either read or unread
     * messages depending on the flag.
     */
    @GET("/webapi/WebApi/GetChatMessageCount")
    suspend fun getChatMessageCount(
        @Query("shopId") shopId: Int,
        @Query("isRead") isRead: Boolean,
    ): Response<MessageCountResponse>

    /**
     * tagIds, collectionId and nextResultToken are nullable and left out when null; the other five
     * values are always present, so startIndex and maxCount are sent even when a token is also
     * given.
     */
    @GET("/webapi/WebApi/GetPromotionEngineSalePageList")
    suspend fun getPromotionEngineSalePageList(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("tagIds") tagIds: String?,
        @Query("collectionId") collectionId: String?,
        @Query("nextResultToken") nextResultToken: String?,
    ): Response<PromotionEngineSalePageList>

    @POST("/webapi/WebApi/SetDefaultMemberCard")
    suspend fun setDefaultMemberCard(
        @Body body: MemberDefaultCardSettingRequestBody,
    ): Response<MemberDefaultCardSettingData>

    /**
     * Same shopId input as fetchMemberInfo, but the body is read into MemberInfoDataRoot, so the
     * two replies are not interchangeable.
     */
    @GET("/webapi/WebApi/GetCmsMemberCardMemberInfo")
    suspend fun getCmsMemberCardMemberInfo(
        @Query("shopId") shopId: Int,
    ): Response<MemberInfoDataRoot>

    /**
     * Both feature flags are non-null and always sent.
     */
    @GET("/webapi/WebApi/GetComplexMemberInfo")
    suspend fun getComplexMemberInfo(
        @Query("shopId") shopId: Int,
        @Query("isEnableCRM") isEnableCRM: Boolean,
        @Query("isEnableMembershipCard") isEnableMembershipCard: Boolean,
    ): Response<ComplexMemberInfoRoot>

    /**
     * The body is declared as Any?, so it has no model: the caller gets whatever the converter
     * builds and must inspect or cast it. All string inputs are non-null and always present.
     */
    @GET("/webapi/WebApi/GetQuickCheckoutOrderInfo")
    suspend fun getQuickCheckoutOrderInfo(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("serviceType") serviceType: String,
        @Query("promoCode") promoCode: String,
        @Query("promoCodePoolGroupId") promoCodePoolGroupId: String,
        @Query("eCouponSupportVersion") eCouponSupportVersion: Int,
    ): Response<Any?>

    @GET("/webapi/WebApi/GetCountryProfileList")
    suspend fun getCountryProfileList(
        @Query("shopId") shopId: Int,
    ): Response<GetCountryProfileListResponse>

    @POST("/webapi/WebApi/StartUploadMemberPhoto")
    suspend fun startUploadMemberPhoto(
        @Query("shopId") shopId: Int,
        @Query("photoType") photoType: String,
    ): Response<UploadMemberPhotoData>

    /**
     * Keyed by productId only, with no shopId.
     */
    @GET("/webapi/WebApi/GetSalePageRealTimeData")
    suspend fun getSalePageRealTimeData(
        @Query("productId") productId: Int,
    ): Response<SalePageRealTimeData>

    @GET("/webapi/WebApi/GetCrmMemberTier")
    suspend fun getCrmMemberTier(
        @Query("shopId") shopId: Int,
    ): Response<CrmMemberTierData>

    /**
     * The fully qualified return type selects the shoppingcart package's ShoppingCartPreviewData
     * rather than the imported v3 one; replacing it with the simple name would read this reply
     * into the v3 model.
     */
    @GET("/webapi/WebApi/GetShoppingCartPreviewTypeMapping")
    suspend fun getShoppingCartPreviewTypeMapping(
        @Query("shopId") shopId: Int,
    ): Response<com.torlanix.data.model.shoppingcart.ShoppingCartPreviewData>

    /**
     * shopId is Long here; adCode and lang are non-null and always sent.
     */
    @GET("/webapi/WebApi/GetCustomVipMemberDisplayLayout")
    suspend fun getCustomVipMemberDisplayLayout(
        @Query("adCode") adCode: String,
        @Query("shopId") shopId: Long,
        @Query("lang") lang: String,
    ): Response<CustomVipMemberDisplay>

    // a promotion of the older kind and its products (the v2 promotion page)
    @GET("/webapi/WebApi/GetPromotionDetailV2")
    suspend fun getPromotionDetailV2(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
    ): Response<com.torlanix.data.model.promotion.v2.PromotionV2>

    /**
     * Takes the same shopId and promotionId as getPromotionDetailV2 plus startIndex and maxCount,
     * and its fully qualified v2 return type keeps it apart from the v3 promotion-engine models
     * imported above.
     */
    @GET("/webapi/WebApi/GetPromotionSalePageListV2")
    suspend fun getPromotionSalePageListV2(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
    ): Response<com.torlanix.data.model.promotion.v2.PromoteSalePageListReturnCode>
}
