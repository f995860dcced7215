/*
 * Gives the app one process-wide entry point for its HTTP endpoints: each suspend method forwards
 * its arguments, sometimes converted, to one of two service interfaces, webApiService or
 * webCdnService, both of which must be assigned before the first call. Methods that return
 * Response<T> hand the raw Retrofit response to the caller, who then checks the status and body.
 * The others pass the response through unwrapBody and return only the body type, so how unwrapBody
 * treats a failed response decides what their callers see. Some calls switch to Dispatchers.IO
 * with withContext, and two are exposed as cold Flows built with channelFlow and flowOn. Apart
 * from the two service references the object keeps no state, and registerNotify is the one method
 * that encrypts and signs its payload before sending it.
 */
package com.torlanix.base.api

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.aes.AesCipher
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.chat.MessageCountResponse
import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.ecoupon.v2.CouponAvailabilityResponse
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocationResponse
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponFilterSettingResponse
import com.torlanix.data.model.ecoupon.v2.CouponListResponse
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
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
import com.torlanix.data.model.language.AvailableLanguage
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
import com.torlanix.data.model.memberzone.MemberCollectionIdResponse
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingData
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MemberInfoDataRoot
import com.torlanix.data.model.memberzone.MemberLineBinding
import com.torlanix.data.model.memberzone.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.memberzone.MemberTierCalculateDescription
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.MembershipCardOperationSettings
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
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
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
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
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.SourcePage
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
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
import com.torlanix.data.model.salepage.SalePageRegularResponse
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.scan.poya.ScanResultResponse
import com.torlanix.data.model.scan.standard.StandardScanResultResponse
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.data.model.shoppingcart.PaymentInfoResponse
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse
import com.torlanix.data.model.shoppingcart.v3.ShoppingCartPreviewData
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockQueryResult
import com.torlanix.retrofit.unwrapBody
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import retrofit2.Response

object WebApiClient {

    /**
     * Has no default value: it is assigned from outside, and reading it before that throws
     * UninitializedPropertyAccessException. Most methods here send their request through this
     * service. Because it is a var on a singleton, reassigning it changes the target of every
     * later call from every caller.
     */
    lateinit var webApiService: WebApiServiceKt
    /**
     * Follows the same lateinit rule as webApiService. It serves coupon availability, filters and
     * lists, sale page V2 info, promotion tabs, details and discount lists, member collection ids,
     * member zone settings, custom link settings, available languages and regular sale page
     * settings.
     */
    lateinit var webCdnService: CdnServiceKt

    /**
     * A null couponType.value is sent as an empty string here, while getCouponList passes the
     * value through unchanged. There is no dispatcher switch, so unwrapBody runs on the caller's
     * context.
     */
    suspend fun getCouponAvailability(shopId: Int, couponId: Long, couponType: CouponType): CouponAvailabilityResponse = webCdnService.getCouponAvailability(shopId, couponId, couponType.value ?: "").unwrapBody()

    /**
     * withContext(Dispatchers.IO) runs both the request and unwrapBody on the IO pool, then
     * resumes the caller on its own dispatcher with the unwrapped body.
     */
    suspend fun getRewardPointDetail(rewardId: Int): RewardPointDetailRoot = withContext(Dispatchers.IO) {
        webApiService.getRewardPointDetail(rewardId).unwrapBody()
    }
    /**
     * The request body is forwarded unmodified, so the caller builds and fills it completely.
     */
    suspend fun transferPoint(body: TransferPointRequestBody): TransferPointData = withContext(Dispatchers.IO) {
        webApiService.transferPoint(body).unwrapBody()
    }

    /**
     * Sent through webCdnService without a dispatcher switch.
     */
    suspend fun getCouponFilterSettings(shopId: Int): CouponFilterSettingResponse = webCdnService.getCouponFilterSettings(shopId).unwrapBody()
    suspend fun getRewardPointList(shopId: Int): RewardPointRoot = withContext(Dispatchers.IO) {
        webApiService.getRewardPointList(shopId).unwrapBody()
    }
    suspend fun unbindMemberCard(body: MemberCardUnbindRequestBody): MemberCardUnbindData = withContext(Dispatchers.IO) {
        webApiService.unbindMemberCard(body).unwrapBody()
    }

    /**
     * Each enum is reduced to its .value before the call, and a null value stays null. offset,
     * limit, catalogId and customCouponTypeId are forwarded untouched, so the caller does any
     * paging arithmetic, for example offset 20 with limit 10.
     */
    suspend fun getCouponList(
        shopId: Int, supportVersion: Int, offset: Int, limit: Int, couponType: CouponType, customCouponTypeId: Long, channel: CouponChannel, catalogId: Long, sort: CouponSort
    ): CouponListResponse = webCdnService.getCouponList(shopId, supportVersion, offset, limit, couponType.value, customCouponTypeId, channel.value, catalogId, sort.value).unwrapBody()

    /**
     * Returns the Retrofit Response itself without unwrapBody, so the caller decides what a
     * non-2xx status or a null body() means. ids goes out as given, while getSellingQtyListNew
     * builds its id string with formatIdList.
     */
    suspend fun getSalePageDataByIds2(
        ids: String
    ): Response<SalePageListByIds> {
        return webApiService.getSalePageDataByIds(ids)
    }

    /**
     * A null value for any of the three notification flags is forwarded as null, while isOptIn
     * always carries a value. Arguments go out positionally, so their order must match the service
     * method's parameters.
     */
    suspend fun updateVIPMemberForRegistrationSetting(
        postData: VipMemberPostData,
        memberCardId: Int,
        guid: String,
        isOptIn: Boolean,
        isEnableAppPush: Boolean?,
        isEnableEmail: Boolean?,
        isEnableSms: Boolean?,
    ): ReturnCode = webApiService.updateVIPMemberForRegistrationSetting(postData, memberCardId, guid, isOptIn, isEnableAppPush, isEnableEmail, isEnableSms).unwrapBody()

    /**
     * Returns the raw Response, and the caller checks isSuccessful and body().
     */
    suspend fun getCrmMemberTier2(shopId: Int): Response<CrmMemberTierData> {
        return webApiService.getCrmMemberTier(shopId)
    }

    /**
     * Both booleans are forwarded as given. The service method is named getSalePageListById, in
     * the singular.
     */
    suspend fun getSalePageListByIds(
        shopId: Int,
        productIds: String,
        includeSalePageGroup: Boolean,
        includeInvisibleSalepage: Boolean
    ): CmsSalePage = webApiService.getSalePageListById(shopId, productIds, includeSalePageGroup, includeInvisibleSalepage).unwrapBody()

    /**
     * Returns the raw Response, so checking the status is left to the caller.
     */
    suspend fun getCrmShopMemberCardInfo2(shopId: Int): Response<CrmShopMemberCard> {
        return webApiService.getCrmShopMemberCardInfo(shopId)
    }

    /**
     * Gives the typed Response for one product id. getSalePageRealTimeDataFlow calls the same
     * endpoint but turns the body into JSON text.
     */
    suspend fun getSalePageRealTimeData2(
        productId: Int
    ): Response<SalePageRealTimeData> {
        return webApiService.getSalePageRealTimeData(productId)
    }

    /**
     * Returns the raw Response, and the caller inspects it.
     */
    suspend fun getCurrencyExchangeRate2(
        shopId: Int
    ): Response<CurrencyExchangeRateResponse> {
        return webApiService.getCurrencyExchangeRate(shopId)
    }

    /**
     * getDetail is always sent as true. sourcePageCode comes from sourcePage?.sourceCode, so when
     * sourcePage is left at its default of null the code is sent as null.
     */
    suspend fun getSalePageV2Info2(
        shopId: Int,
        salePageId: String?,
        supportVersion: Int,
        source: String?,
        sourcePage: SourcePage? = null
    ): Response<SalePageV2Info> {
        return webCdnService.getSalePageV2Info(shopId, salePageId, supportVersion, source, getDetail = true, sourcePageCode = sourcePage?.sourceCode)
    }

    /**
     * Returns the raw Response, and typeDef and lang are forwarded as given.
     */
    suspend fun getMemberECouponCount2(
        shopId: Int,
        typeDef: String,
        lang: String
    ): Response<ECouponCountResponse> {
        return webApiService.getMemberECouponCount(shopId, typeDef, lang)
    }

    /**
     * The request body is forwarded as is, and the call and unwrapping both run on Dispatchers.IO.
     */
    suspend fun getForgottenMembershipCards(body: ForgottenMembershipCardsRequestBody): ForgottenMembershipCardsData = withContext(Dispatchers.IO) {
        webApiService.getForgottenMembershipCards(body).unwrapBody()
    }

    /**
     * The ids are first turned into one string by formatIdList: listOf(12, 34) becomes "12,34",
     * and an empty list becomes "".
     */
    suspend fun getSellingQtyListNew(ids: List<Int>): ArrayList<SellingQty> = withContext(Dispatchers.IO) {
        webApiService.getSellingQtyListNew(formatIdList(ids)).unwrapBody()
    }

    /**
     * Packs the four arguments, in this order, into a GiftPromotionGiftListRequest body. Null tag
     * or collection lists go into the request as null rather than as empty lists.
     */
    suspend fun getGiftPromotionGiftCatalog2(
        shopId: Int,
        promotionEngineId: Int,
        promotionTagList: List<String>?,
        collectionIdList: List<String>?
    ): Response<GiftPromotionGiftListResponse> {
        return webApiService.getGiftPromotionGiftCatalog(
            GiftPromotionGiftListRequest(
                shopId,
                promotionEngineId,
                promotionTagList,
                collectionIdList
            )
        )
    }

    /**
     * Returns the raw Response to the caller.
     */
    suspend fun getShippingStatusForUser2(shopId: Int): Response<ShippingStatus> {
        return webApiService.getShippingStatusForUser(shopId)
    }

    /**
     * startIndex and loadSize are forwarded without change, so the caller tracks which page comes
     * next. shopId and memberId are Long here, while most methods in this object take an Int
     * shopId.
     */
    suspend fun getInviteHistory(
        type: String,
        startIndex: Int,
        loadSize: Int,
        shopId: Long,
        memberId: Long
    ): InviteHistoryResponse =
        webApiService.getInviteHistory(type, startIndex, loadSize, shopId, memberId).unwrapBody()

    /**
     * Delegates to the service method getCityAreaList, whose name differs from this wrapper's.
     */
    suspend fun getShopCityAreaList(shopId: Int): CityAreaListRoot = webApiService.getCityAreaList(shopId).unwrapBody()

    /**
     * Takes Long ids and runs unwrapBody on the caller's dispatcher.
     */
    suspend fun getInvitePromoCode(shopId: Long, memberId: Long): InvitePromoCodeResponse =
        webApiService.getInvitePromoCode(shopId, memberId).unwrapBody()

    /**
     * appVer is forwarded as given, and the work runs on Dispatchers.IO.
     */
    suspend fun getShopInformation(shopId: Int, appVer: String): ShopInformation = withContext(Dispatchers.IO) {
        webApiService.getShopInformation(shopId, appVer).unwrapBody()
    }

    /**
     * Takes Long ids, and the promotionEngineId is passed in the same position the service
     * expects.
     */
    suspend fun getInvitePromoCodeDetail(shopId: Long, promotionEngineId: Long): InvitePromoCodeDetailResponse =
        webApiService.getInvitePromoCodeDetail(shopId, promotionEngineId).unwrapBody()

    /**
     * The result of withContext is the Response itself, so only the request runs on
     * Dispatchers.IO. Checking the status stays with the caller.
     */
    suspend fun getShopIntroduction(shopId: Int): Response<ShopIntroduction> = withContext(Dispatchers.IO) {
        webApiService.getShopIntroduction(shopId)
    }

    /**
     * guid and isRequireLogin are forwarded as given, and the call and unwrapping run on
     * Dispatchers.IO.
     */
    suspend fun getIsHasReferee(shopId: Int, guid: String, isRequireLogin: Boolean): IsHasRefereeInfo =
        withContext(Dispatchers.IO) {
            webApiService.getIsHasReferee(shopId, guid, isRequireLogin).unwrapBody()
        }

    /**
     * A null lat or lon is forwarded as null, which leaves it to the service how a missing
     * position is handled.
     */
    suspend fun getShopLocationList(
        shopId: Int,
        lat: Double?,
        lon: Double?
    ): LocationListRoot = webApiService.getLocationList(shopId, lat, lon).unwrapBody()

    /**
     * Returns the raw Response, and memberId is a Long.
     */
    suspend fun getIsLineBinding2(shopId: Int, memberId: Long): Response<MemberLineBinding> {
        return webApiService.getIsLineBinding(shopId, memberId)
    }

    /**
     * startIndex and maxCount are forwarded as given, so paging is driven by the caller.
     */
    suspend fun getShopLocationListByArea(
        shopId: Int,
        areaId: Int,
        startIndex: Int,
        maxCount: Int
    ): LocationListByCityRoot = webApiService.getLocationListByArea(shopId, areaId, startIndex, maxCount).unwrapBody()

    /**
     * Runs on Dispatchers.IO and returns the unwrapped body.
     */
    suspend fun getIsMemberCardForgottenEnable(shopId: Int): IsMemberCardForgottenEnable = withContext(Dispatchers.IO) {
        webApiService.getIsMemberCardForgottenEnable(shopId).unwrapBody()
    }

    /**
     * Sent through webCdnService without switching dispatcher.
     */
    suspend fun getShopPayShippingTypeDisplaySettingList(shopId: Int, appVer: String): ShopPayShippingReturnCode =
        webCdnService.getShopPayShippingTypeDisplaySettingList(shopId, appVer).unwrapBody()

    /**
     * count is forwarded untouched, so any upper bound is up to the service.
     */
    suspend fun getLatestPurchasedList(shopId: Int, count: Int): LatestPurchasedProduct = withContext(Dispatchers.IO) {
        webApiService.getLatestPurchasedList(shopId, count).unwrapBody()
    }

    /**
     * Several filters are nullable and are sent as null when absent. sourcePage is reduced to its
     * sourceCode and passed by name, and a null sourcePage gives a null code.
     */
    suspend fun getShopPromotionDiscountList(
        shopId: Int,
        supportVersion: Int,
        orderBy: String?,
        startIndex: Int,
        maxCount: Int,
        typeDef: String?,
        source: String?,
        crmShopMemberCardId: Int?,
        sourcePage: SourcePage?,
    ): PromotionDiscount = webCdnService.getShopPromotionDiscountList(shopId, supportVersion, orderBy, startIndex, maxCount, typeDef, source, crmShopMemberCardId, sourcePageCode = sourcePage?.sourceCode).unwrapBody()

    /**
     * Returns the raw Response, and device and appVer are forwarded as given.
     */
    suspend fun getLineBindingDisplay2(
        shopId: Int,
        device: String,
        appVer: String
    ): Response<LineBindingDisplay> {
        return webApiService.getLineBindingDisplay(shopId, device, appVer)
    }

    /**
     * The body type is String, so any parsing into a number is left to the caller.
     */
    suspend fun getShoppingCartItemCount(shopId: Int): String = withContext(Dispatchers.IO) {
        webApiService.getShoppingCartItemCount(shopId).unwrapBody()
    }

    /**
     * Returns the raw Response even though the name has no "2" suffix, so the suffix is not a
     * reliable sign of which methods skip unwrapBody.
     */
    suspend fun getLineBindingPrivacyPolicy(shopId: Int): Response<LineBindingPrivacyPolicy> {
        return webApiService.getLineBindingPrivacyPolicy(shopId)
    }

    /**
     * Returns the shoppingcart.v3 model imported above. getShoppingCartPreviewTypeMapping2 returns
     * a different class with the same simple name.
     */
    suspend fun getShoppingCartPreview(shopId: Int): ShoppingCartPreviewData =
        webApiService.getShoppingCartPreview(shopId).unwrapBody()

    /**
     * Returns the raw Response without a "2" suffix, and lang and appVer are forwarded as given.
     */
    suspend fun getLineJoiningRewardInfo(
        shopId: Int,
        appVer: String,
        lang: String
    ): Response<LineJoiningRewardInfo> {
        return webApiService.getLineJoiningRewardInfo(shopId, appVer, lang)
    }

    /**
     * The return type is fully qualified because the imported ShoppingCartPreviewData is the v3
     * class, while this endpoint yields the older shoppingcart model.
     */
    suspend fun getShoppingCartPreviewTypeMapping2(
        shopId: Int
    ): Response<com.torlanix.data.model.shoppingcart.ShoppingCartPreviewData> {
        return webApiService.getShoppingCartPreviewTypeMapping(shopId)
    }

    /**
     * Returns the raw Response for one location id.
     */
    suspend fun getLocationDetail2(
        locationId: Int
    ): Response<LocationDetailRoot> {
        return webApiService.getLocationDetail(locationId)
    }

    /**
     * All seven arguments go out positionally in the declared order. A null optionalTypeDef or
     * itemGroup is sent as null, and the unwrapped body comes back as a plain String.
     */
    suspend fun getShoppingCartRemoveItem(
        shopId: Int,
        salePageId: Long,
        skuId: Long,
        salePageSeq: Int,
        optionalTypeDef: String?,
        optionalTypeId: Int,
        itemGroup: Long?
    ): String {
        return webApiService.getShoppingCartRemoveItem(
            shopId,
            salePageId,
            skuId,
            salePageSeq,
            optionalTypeDef,
            optionalTypeId,
            itemGroup
        ).unwrapBody()
    }

    /**
     * startIndex and maxCount are forwarded as given, so the caller pages through the results.
     */
    suspend fun getLocationListByCity(
        shopId: Int,
        cityId: Int,
        startIndex: Int,
        maxCount: Int
    ): LocationListByCityRoot = webApiService.getLocationListByCity(shopId, cityId, startIndex, maxCount).unwrapBody()

    /**
     * Runs on Dispatchers.IO and returns the unwrapped stamp info.
     */
    suspend fun getStampPointInfo(shopId: Int): StampPointInfo = withContext(Dispatchers.IO) {
        webApiService.getStampPointInfo(shopId).unwrapBody()
    }

    /**
     * Returns the raw Response, so the caller reads the balance after checking the status.
     */
    suspend fun getLoyaltyPoints2(shopId: Int): Response<TotalBalancePointReturnCode> {
        return webApiService.getLoyaltyPoints(shopId)
    }

    /**
     * The barcode and language are forwarded untouched, and unwrapBody runs on the caller's
     * dispatcher.
     */
    suspend fun getStandardScanResult(shopId: Int, barcode: String, lang: String): StandardScanResultResponse =
        webApiService.getStandardScanResult(shopId, barcode, lang).unwrapBody()

    /**
     * A null source is forwarded as null, and the work runs on Dispatchers.IO.
     */
    suspend fun getMatchedCartSalePageList(
        shopId: Int,
        promoteId: Int,
        source: String?
    ): PromotionEngineMatchedCartSalePageListReturnCode = withContext(Dispatchers.IO) {
        webApiService.getMatchedCartSalePageList(shopId, promoteId, source).unwrapBody()
    }

    /**
     * lang is forwarded as given, with no dispatcher switch.
     */
    suspend fun getStoreCreditAccount(shopId: Int, lang: String): StoreCreditAccountResponse =
        webApiService.getStoreCreditAccount(shopId, lang).unwrapBody()

    /**
     * Takes no arguments, and the service call receives none either.
     */
    suspend fun getMemberCardMeta(): MembershipCardMeta = withContext(Dispatchers.IO) {
        webApiService.getMemberCardMeta().unwrapBody()
    }

    /**
     * Same query shape as getStoreStockByCity and getOverseaStoreStock, narrowed here by areaId.
     */
    suspend fun getStoreStockByArea(shopId: Int, skuId: Long, areaId: Int): StoreStockQueryResult = withContext(Dispatchers.IO) {
        webApiService.getStoreStockByArea(shopId, skuId, areaId).unwrapBody()
    }

    /**
     * Takes no arguments and runs on Dispatchers.IO.
     */
    suspend fun getMemberCardOperationSettings(): MembershipCardOperationSettings = withContext(Dispatchers.IO) {
        webApiService.getMemberCardOperationSettings().unwrapBody()
    }

    /**
     * Narrowed by cityId instead of areaId, and the result type is the same StoreStockQueryResult.
     */
    suspend fun getStoreStockByCity(shopId: Int, skuId: Long, cityId: Int): StoreStockQueryResult =
        withContext(Dispatchers.IO) {
            webApiService.getStoreStockByCity(shopId, skuId, cityId).unwrapBody()
        }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped policy.
     */
    suspend fun getMemberCardPrivacyPolicy(shopId: Int): MemberCardPrivacyPolicy = withContext(Dispatchers.IO) {
        webApiService.getMemberCardPrivacyPolicy(shopId).unwrapBody()
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped description.
     */
    suspend fun getStoreStockDescription(shopId: Int): StoreStockDescription = withContext(Dispatchers.IO) {
        webApiService.getStoreStockDescription(shopId).unwrapBody()
    }

    /**
     * The body is forwarded unmodified, and the call and unwrapping run on Dispatchers.IO.
     */
    suspend fun getMemberCardsDetail(body: MemberCardsDetailRequestBody): MemberCardsDetailData =
        withContext(Dispatchers.IO) {
            webApiService.getMemberCardsDetail(body).unwrapBody()
        }

    /**
     * The flow is cold: each collection runs the request again, emits exactly one String and then
     * completes. flowOn(Dispatchers.IO) moves the request to IO while the collector keeps its own
     * context. Because of the opt-in annotation, callers must also opt in to
     * ExperimentalCoroutinesApi.
     */
    @ExperimentalCoroutinesApi
    fun getTraceSalePageInsertItem(salePageId: String, shopId: String): Flow<String> = channelFlow {
        send(webApiService.getTraceSalePageInsertItem(salePageId, shopId).unwrapBody())
    }.flowOn(Dispatchers.IO)

    /** A sale page's real-time data (price, stock, state), as the JSON text of the answer. */
    fun getSalePageRealTimeDataFlow(salePageId: String, shopId: String): Flow<String> = channelFlow {
        // salePageId.toInt() runs at collection time on IO, so a non-numeric id such as "12a"
        // throws NumberFormatException and the exception reaches the collector. The typed body is
        // serialised back to JSON with the shared gson, so the collector receives text rather than
        // a SalePageRealTimeData object.
        send(TorlaNixWSConfig.gson.toJson(webApiService.getSalePageRealTimeData(salePageId.toInt()).unwrapBody()))
    }.flowOn(Dispatchers.IO)

    /**
     * The first three arguments are passed by position and the rest by name. A null phone, country
     * code or profile id is forwarded as null, and the raw Response goes back to the caller.
     */
    suspend fun bindLineMember(
        cellPhone: String?,
        shopId: Int,
        accessToken: String,
        appVer: String,
        countryCode: String?,
        countryProfileId: Int?,
    ): Response<BindingLineMember> {
        return webApiService.bindLineMember(
            cellPhone,
            shopId,
            accessToken,
            appVer = appVer,
            countryCode = countryCode,
            countryProfileId = countryProfileId,
        )
    }

    /**
     * Sent through webCdnService, and memberCode is forwarded as given.
     */
    suspend fun getMemberCollectionIds(shopId: Int, memberCode: String): MemberCollectionIdResponse =
        webCdnService.getMemberCollectionIds(shopId, memberCode).unwrapBody()

    /**
     * Returns the raw Response to the caller.
     */
    suspend fun getVIPMemberDisplaySettings2(shopId: Int): Response<VIPMemberDisplaySettings> {
        return webApiService.getVIPMemberDisplaySettings(shopId)
    }

    /**
     * The body is forwarded unmodified, and the call and unwrapping run on Dispatchers.IO.
     */
    suspend fun bindMemberCard(body: MemberBindCardRequestBody): MemberBindCardData = withContext(Dispatchers.IO) {
        webApiService.bindMemberCard(body).unwrapBody()
    }

    /**
     * Takes no arguments and returns the unwrapped root object.
     */
    suspend fun getMemberInfo(): LocationWizardMemberInfoRoot = withContext(Dispatchers.IO) {
        webApiService.getMemberInfo().unwrapBody()
    }

    /**
     * Returns the raw Response. The IO switch covers only the request, because no unwrapping
     * happens here.
     */
    suspend fun getVIPMemberHashInfo(
        shopId: Int
    ): Response<GetVIPMemberHashInfoResponse> = withContext(Dispatchers.IO) {
        webApiService.getVIPMemberHashInfo(shopId)
    }

    /**
     * Takes no arguments and returns the raw Response.
     */
    suspend fun getIsPhantomMember2(): Response<PhantomMember> {
        return webApiService.getIsPhantomMember()
    }

    /**
     * Returns the raw Response for the shop.
     */
    suspend fun getMemberLocationTradesSummary2(
        shopId: Int
    ): Response<MemberLocationTradesSummaryRoot> {
        return webApiService.getMemberLocationTradesSummary(shopId)
    }

    /**
     * isBinding is an Int here, while getVipInfo2 takes a Boolean of the same name. All five
     * values are passed positionally.
     */
    suspend fun getVIPMemberItem2(
        shopId: Int,
        memberCardId: Long,
        isBinding: Int,
        appVer: String,
        isDropDown: Boolean
    ): Response<VipMemberItemData> {
        return webApiService.getVIPMemberItem(
            shopId,
            memberCardId,
            isBinding,
            appVer,
            isDropDown
        )
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped check result.
     */
    suspend fun checkMemberPhotoUpload(shopId: Int): CheckMemberPhotoUploadData = withContext(Dispatchers.IO) {
        webApiService.checkMemberPhotoUpload(shopId).unwrapBody()
    }

    /**
     * Calls the service method getMemberPresentValidation. getMemberPresentValidation2 below calls
     * a different service method with the same arguments and the same unwrapped return type.
     */
    suspend fun getMemberPresentValidation(
        shopId: Int,
        type: String
    ): MemberPresentValidation =
        webApiService.getMemberPresentValidation(shopId, type).unwrapBody()

    /**
     * Returns the raw Response, and the request runs on Dispatchers.IO.
     */
    suspend fun getVideoDetail(videoId: Int): Response<InfoModuleVideoDetail> = withContext(Dispatchers.IO) {
        webApiService.getVideoDetail(videoId)
    }

    // Joins the ids into a comma-separated string without spaces or brackets.
    fun formatIdList(list: List<Int>): String {
        // The class matches any whitespace character or a square bracket. List.toString() gives
        // "[1, 2, 3]", and stripping those characters leaves "1,2,3". An empty list gives "[]",
        // which becomes "", and a minus sign survives, so [-1, 5] becomes "-1,5".
        val regex = "[\\s\\[\\]]".toRegex()
        return list.toString().replace(regex, "")
    }

    /**
     * Unlike most "2" methods, this one unwraps the body instead of returning the Response.
     */
    suspend fun getMemberPresentValidation2(
        shopId: Int,
        type: String
    ): MemberPresentValidation {
        return webApiService.getMemberPresentValidation2(shopId, type).unwrapBody()
    }

    /**
     * startIndex and maxCount are forwarded as given, and the raw Response is built on
     * Dispatchers.IO.
     */
    suspend fun getVideoList(shopId: Int, startIndex: Int, maxCount: Int): Response<VideoModule> = withContext(Dispatchers.IO) {
        webApiService.getVideoList(shopId, startIndex, maxCount)
    }

    /**
     * The opt-in annotation makes every caller opt in to ExperimentalCoroutinesApi as well. The
     * raw Response<String> is returned, so the caller judges whether the delete succeeded.
     */
    @ExperimentalCoroutinesApi
    suspend fun deleteTraceItem(
        salePageId: Int,
        shopId: Int
    ): Response<String> = withContext(Dispatchers.IO) {
        webApiService.deleteTraceItem(salePageId, shopId)
    }

    /**
     * Returns the raw Response for the shop.
     */
    suspend fun getMemberPresentWithPurchase2(
        shopId: Int
    ): Response<FullCostGift> {
        return webApiService.getMemberPresentWithPurchase(shopId)
    }

    /**
     * isBinding is a Boolean here, while getVIPMemberItem2 takes an Int.
     */
    suspend fun getVipInfo2(shopId: Int, isBinding: Boolean): Response<VipMemberDataRoot> {
        return webApiService.getVipInfo(
            shopId,
            isBinding
        )
    }

    /**
     * A null code or guid is forwarded as null. Both support versions go out positionally after
     * them, so their order must match the service.
     */
    suspend fun dispatchPromoCode2(
        shopId: Int,
        code: String?,
        guid: String?,
        couponSupportVersion: Int,
        promotionSupportVersion: Int
    ): Response<DispatchCodeResponse> {
        return webApiService.dispatchPromoCode(
            shopId,
            code,
            guid,
            couponSupportVersion,
            promotionSupportVersion
        )
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped member points.
     */
    suspend fun getMemberRewardPoint(rewardId: Int): MemberRewardPointRoot = withContext(Dispatchers.IO) {
        webApiService.getMemberRewardPoint(rewardId).unwrapBody()
    }

    /**
     * Sent through webCdnService, and the raw Response is returned.
     */
    suspend fun getVipMemberCustomLinkSettings2(shopId: Int): Response<VipMemberDisplayLink> {
        return webCdnService.getVipMemberCustomLinkSettings(shopId)
    }

    /**
     * The body is forwarded unmodified, with no dispatcher switch.
     */
    suspend fun fbSocialBinding(body: FbSocialBindingRequestBody): FbSocialBindingResponse =
        webApiService.fbSocialBinding(body).unwrapBody()

    /**
     * Returns the raw Response to the caller.
     */
    suspend fun getMemberTierCalculateDescription2(shopId: Int): Response<MemberTierCalculateDescription> {
        return webApiService.getMemberTierCalculateDescription(shopId)
    }

    /**
     * updatedDateTime is a String passed as given, and groupList is forwarded unchanged, including
     * when it is empty.
     */
    suspend fun getVipMemberDisplayImages2(
        shopId: Int,
        type: String,
        updatedDateTime: String,
        groupList: List<String>
    ): Response<CustomMemberZoneDisplayImages> {
        return webApiService.getVipMemberDisplayImages(shopId, type, updatedDateTime, groupList)
    }

    /**
     * Returns the raw Response. The request runs on Dispatchers.IO and no unwrapping happens.
     */
    suspend fun fetchMemberInfo(shopId: Int): Response<MemberInfoData> = withContext(Dispatchers.IO) {
        webApiService.fetchMemberInfo(shopId)
    }

    /**
     * Sent through webCdnService, and the raw Response is returned.
     */
    suspend fun getMemberZoneSettingList2(shopId: Int): Response<MemberzoneSettingListReturnCode> {
        return webCdnService.getMemberZoneSettingList(shopId)
    }

    /**
     * shopId is a Long here, and adCode and lang are forwarded as given.
     */
    suspend fun getCustomVipMemberDisplayLayout2(
        adCode: String,
        shopId: Long,
        lang: String
    ): Response<CustomVipMemberDisplay> {
        return webApiService.getCustomVipMemberDisplayLayout(adCode, shopId, lang)
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped status.
     */
    suspend fun fetchPxPayPlusUpgradeStatus(shopId: Int): PXPayPlusUpgradeStatus = withContext(Dispatchers.IO) {
        webApiService.fetchPxPayPlusUpgradeStatus(shopId).unwrapBody()
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped switch.
     */
    suspend fun getNewCouponCenterSwitch(shopId: Int): NewCouponCenterSwitch = withContext(Dispatchers.IO) {
        webApiService.getNewCouponCenterSwitch(shopId).unwrapBody()
    }

    /**
     * Runs unwrapBody on the caller's dispatcher.
     */
    suspend fun getVipShopInfo(
        shopId: Int
    ): VipShopInfo = webApiService.getVipShopInfo(shopId).unwrapBody()

    /**
     * Takes no arguments, with no dispatcher switch.
     */
    suspend fun getAccountBindingStatus(): AccountBindingStatus =
        webApiService.getAccountBindingStatus().unwrapBody()

    /**
     * Returns the raw Response, and appVer is forwarded as given.
     */
    suspend fun getNonVIPOpenCardPresentStatus2(
        shopId: Int,
        appVer: String
    ): Response<PresentStatus> {
        return webApiService.getNonVIPOpenCardPresentStatus(shopId, appVer)
    }

    /**
     * Returns the raw Response, and the request runs on Dispatchers.IO.
     */
    suspend fun getActivityDetail(
        activityId: Int,
        shopId: Int
    ): Response<ActivityDetail> = withContext(Dispatchers.IO) {
        webApiService.getActivityDetail(activityId, shopId)
    }

    /**
     * Unlike updateNotifyToken, this sends no readable fields. The registration is serialised,
     * encrypted and signed, and only the map built from the encrypted result goes to the service.
     */
    suspend fun registerNotify(
        uuid: String,
        shopId: Int,
        token: String?,
        advertisingId: String,
        versionName: String
    ): Response<ReturnCode> {
        // Every field is filled before serialisation, because gson.toJson takes a snapshot of the
        // object at that moment.
        val notifyMember = NotifyRegister()
        notifyMember.UDID = uuid
        notifyMember.ShopID = shopId
        // The platform is always the literal "Android", whatever the caller passes.
        notifyMember.PlatformID = "Android"
        // A null push token is copied as null, and how gson writes null fields depends on how the
        // shared gson instance is configured.
        notifyMember.token = token
        notifyMember.AdvertisingId = advertisingId
        notifyMember.appVer = versionName

        // Builds a fresh AesCipher on each call from the key, IV and sign key that NyConfigV2
        // returns, then encrypts and signs the JSON text of notifyMember.
        val encryptedData = AesCipher(NyConfigV2.getAesKey(), NyConfigV2.getAesIv(), NyConfigV2.getAesSignKey()).encryptAndSign(
            TorlaNixWSConfig.gson.toJson(notifyMember)
        )

        // generateMap turns the encrypted and signed result into the map that the service sends
        // with the request.
        return webApiService.getNotifyRegisterRequest(encryptedData.generateMap())
    }

    /**
     * Returns the raw Response, and the request runs on Dispatchers.IO.
     */
    suspend fun getAlbumDetail(
        albumId: Int
    ): Response<InfoModuleAlbumDetail> = withContext(Dispatchers.IO) {
        webApiService.getAlbumDetail(albumId)
    }

    /**
     * Sends the four values as given, without the encryption that registerNotify applies.
     */
    suspend fun updateNotifyToken(
        guid: String,
        token: String,
        advertisingId: String,
        versionName: String
    ): Response<ReturnCode> {
        return webApiService.getNotifyUpdateTokenRequest(
            guid,
            token,
            advertisingId,
            versionName
        )
    }

    /**
     * A null guid or empId is forwarded as null. The six values go out positionally, so their
     * order must match the service.
     */
    suspend fun insertAppReferee2(
        guid: String?,
        shopId: Int,
        locationId: Int,
        empId: Int?,
        isRequireLogin: Boolean,
        appRefereeTypeDef: String
    ): Response<RefereeInsert> {
        return webApiService.insertAppReferee(
            guid,
            shopId,
            locationId,
            empId,
            isRequireLogin,
            appRefereeTypeDef
        )
    }

    /**
     * withContext sits inside a block body here, which behaves the same as the expression form
     * used elsewhere.
     */
    suspend fun getAlbumList(
        shopId: Int,
        startIndex: Int,
        maxCount: Int
    ): Response<AlbumModule> {
        return withContext(Dispatchers.IO) {
            webApiService.getAlbumList(shopId, startIndex, maxCount)
        }
    }

    /**
     * Returns the raw Response, and appVer is forwarded as given.
     */
    suspend fun getOpenCardPresentStatus2(shopId: Int, appVer: String): Response<PresentStatus> {
        return webApiService.getOpenCardPresentStatus(shopId, appVer)
    }

    /**
     * The carrier code string is forwarded untouched, and the call and unwrapping run on
     * Dispatchers.IO.
     */
    suspend fun insertOrUpdateCarrierCode(shopId: Int, code: String): InsertOrUpdateCarrierCodeRoot =
        withContext(Dispatchers.IO) {
            webApiService.insertOrUpdateCarrierCode(shopId, code).unwrapBody()
        }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped setting.
     */
    suspend fun getAppRefereeProfile(shopId: Int): LocationRefereeSetting = withContext(Dispatchers.IO) {
        webApiService.getAppRefereeProfile(shopId).unwrapBody()
    }

    /** The stores a member can pick a referee from (LocationRefereeListFragment). */
    suspend fun getRefereeLocationList(shopId: Int): RefereeLocationList = withContext(Dispatchers.IO) {
        webApiService.getRefereeLocationList(shopId).unwrapBody()
    }

    /** One store's employees that a member can pick as referee (RefereeEmployeeListFragment). */
    suspend fun getRefereeEmployeeList(shopId: Int, locationId: Int): RefereeEmployeeList = withContext(Dispatchers.IO) {
        webApiService.getRefereeEmployeeList(shopId, locationId).unwrapBody()
    }

    /**
     * startIndex and maxCount are forwarded as given. The result uses the same
     * LocationListByCityRoot type as the city and area lists.
     */
    suspend fun getOverseaLocationList(shopId: Int, startIndex: Int, maxCount: Int): LocationListByCityRoot =
        webApiService.getOverseaLocationList(shopId, startIndex, maxCount).unwrapBody()

    /**
     * The post data is forwarded unmodified. registerVIPMember and
     * updateVIPMemberForRegistrationSetting take the same VipMemberPostData type.
     */
    suspend fun insertOrUpdateVIPMember(postData: VipMemberPostData): ReturnCode =
        webApiService.insertOrUpdateVIPMember(postData).unwrapBody()

    /**
     * Returns the raw Response, and the request runs on Dispatchers.IO.
     */
    suspend fun getArticleDetail(
        articleId: Int
    ): Response<InfoModuleArticleDetail> = withContext(Dispatchers.IO) {
        webApiService.getArticleDetail(articleId)
    }

    /**
     * Takes no area or city argument, unlike the other two store stock queries.
     */
    suspend fun getOverseaStoreStock(
        shopId: Int,
        skuId: Long
    ): StoreStockQueryResult = withContext(Dispatchers.IO) {
        webApiService.getOverseaStoreStock(shopId, skuId).unwrapBody()
    }

    /**
     * Runs unwrapBody on the caller's dispatcher.
     */
    suspend fun isMatchedUserScopes(shopId: Int, promotionId: Int): PromotionEngineIsMatchedUserScopesReturnCode {
        return webApiService.isMatchedUserScopes(shopId, promotionId).unwrapBody()
    }

    /**
     * startIndex and maxCount are forwarded as given, and the raw Response is returned.
     */
    suspend fun getArticleList(
        shopId: Int,
        startIndex: Int,
        maxCount: Int
    ): Response<ArticleModule> = withContext(Dispatchers.IO) {
        webApiService.getArticleList(shopId, startIndex, maxCount)
    }

    /**
     * shopId is a String here, while most methods in this object take an Int.
     */
    suspend fun getPaymentInfo2(shopId: String, payType: String): Response<PaymentInfoResponse> {
        return webApiService.getPaymentInfo(shopId, payType)
    }

    /**
     * The post data is forwarded unmodified, with no dispatcher switch.
     */
    suspend fun registerVIPMember(postData: VipMemberPostData): ReturnCode =
        webApiService.registerVIPMember(postData).unwrapBody()

    /**
     * Sent through webCdnService, and appVer is the only argument.
     */
    suspend fun getShopAvailableLanguages2(
        appVer: String
    ): Response<AvailableLanguage> {
        return webCdnService.getShopAvailableLanguages(appVer)
    }

    /**
     * barcode is forwarded untouched, and the call and unwrapping run on Dispatchers.IO.
     */
    suspend fun getPoyaScanResult(shopId: Int, barcode: String): ScanResultResponse = withContext(Dispatchers.IO) {
        webApiService.getPoyaScanResult(shopId, barcode).unwrapBody()
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped result.
     */
    suspend fun removeMemberPhoto(shopId: Int): RemoveMemberPhotoData = withContext(Dispatchers.IO) {
        webApiService.removeMemberPhoto(shopId).unwrapBody()
    }

    /**
     * eCouponId is a Long, and the call is sent through webApiService.
     */
    suspend fun getAvailableLocationsByECouponId(shopId: Int, eCouponId: Long): CouponAvailableLocationResponse =
        webApiService.getAvailableLocationsByECouponId(shopId, eCouponId).unwrapBody()

    /**
     * This wrapper takes promotionId first but passes shopId first to the service, so callers must
     * follow this wrapper's order, for example (promotionId = 7, shopId = 3).
     */
    suspend fun getPromotionAdditionalInfo(promotionId: Int, shopId: Int): PromotionAdditionalInfoResponse =
        webCdnService.getPromotionAdditionalInfo(shopId, promotionId).unwrapBody()

    /**
     * The request body is forwarded unmodified, and the call and unwrapping run on Dispatchers.IO.
     */
    suspend fun requestQuickCheckoutPaymentUrl(shoppingCartData: QuickCheckoutRequestBody): QuickCheckoutPayment =
        withContext(Dispatchers.IO) {
            webApiService.requestQuickCheckoutPaymentUrl(shoppingCartData).unwrapBody()
        }

    /**
     * Returns the raw Response, and appVer is forwarded as given.
     */
    suspend fun getBirthdayPresentStatus2(shopId: Int, appVer: String): Response<PresentStatus> {
        return webApiService.getBirthdayPresentStatus(shopId, appVer)
    }

    /**
     * basketItem is a nullable String forwarded as is. Any serialising of the basket happens
     * before this call.
     */
    suspend fun getPromotionEngineBasketListAfterCalculate(basketItem: String?, source: String?): PromotionEngineCalculateReturnCode {
        return webApiService.getPromotionEngineBasketListAfterCalculate(basketItem, source)
            .unwrapBody()
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped send result.
     */
    suspend fun sendForgottenMembershipCardSMS(shopId: Int): SendForgottenMembershipCardSMSData = withContext(Dispatchers.IO) {
        webApiService.sendForgottenMembershipCardSMS(shopId).unwrapBody()
    }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped carrier code.
     */
    suspend fun getCarrierCode(shopId: Int): GetCarrierCodeRoot = withContext(Dispatchers.IO) {
        webApiService.getCarrierCode(shopId).unwrapBody()
    }

    /**
     * Sent through webCdnService with five positional arguments, and crmShopMemberCardId is a
     * Long.
     */
    suspend fun getPromotionEngineDetail(
        shopId: Int,
        promotionId: Int,
        appVer: String,
        source: String,
        crmShopMemberCardId: Long
    ): PromotionEngineDetail {
        return webCdnService.getPromotionEngineDetail(
            shopId,
            promotionId,
            appVer,
            source,
            crmShopMemberCardId
        ).unwrapBody()
    }

    /**
     * Shares its argument with sendForgottenMembershipCardSMS but calls a separate service method
     * and returns SendVerifyCodeByVoice.
     */
    suspend fun sendForgottenMembershipCardSMSByVoice(shopId: Int): SendVerifyCodeByVoice = withContext(Dispatchers.IO) {
        webApiService.sendForgottenMembershipCardSMSByVoice(shopId).unwrapBody()
    }

    /**
     * isRead is forwarded as given, and unwrapBody runs on the caller's dispatcher.
     */
    suspend fun getChatMessageCount(shopId: Int, isRead: Boolean): MessageCountResponse =
        webApiService.getChatMessageCount(shopId, isRead).unwrapBody()

    /**
     * The three nullable filters and tokens are sent as null when absent. Paging uses both
     * startIndex and maxCount and nextResultToken, all of which the caller supplies.
     */
    suspend fun getPromotionEngineSalePageList(
        shopId: Int,
        promotionId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        tagIds: String?,
        collectionId: String?,
        nextResultToken: String?
    ): PromotionEngineSalePageList = withContext(Dispatchers.IO) {
        webApiService.getPromotionEngineSalePageList(
            shopId,
            promotionId,
            categoryId,
            startIndex,
            maxCount,
            tagIds,
            collectionId,
            nextResultToken
        ).unwrapBody()
    }

    /**
     * The body is forwarded unmodified, and the call and unwrapping run on Dispatchers.IO.
     */
    suspend fun setDefaultMemberCard(body: MemberDefaultCardSettingRequestBody): MemberDefaultCardSettingData =
        withContext(Dispatchers.IO) {
            webApiService.setDefaultMemberCard(body).unwrapBody()
        }

    /**
     * Runs on Dispatchers.IO and returns the unwrapped member info root.
     */
    suspend fun getCmsMemberCardMemberInfo(shopId: Int): MemberInfoDataRoot = withContext(Dispatchers.IO) {
        webApiService.getCmsMemberCardMemberInfo(shopId).unwrapBody()
    }

    /**
     * Sent through webCdnService without a dispatcher switch.
     */
    suspend fun getPromotionTabList(
        shopId: Int
    ): PromotionTabResponse = webCdnService.getPromotionTabList(shopId).unwrapBody()

    /**
     * Both feature flags are forwarded as given, and the work runs on Dispatchers.IO.
     */
    suspend fun getComplexMemberInfo(
        shopId: Int,
        isEnableCRM: Boolean,
        isEnableMembershipCard: Boolean
    ): ComplexMemberInfoRoot = withContext(Dispatchers.IO) {
        webApiService.getComplexMemberInfo(shopId, isEnableCRM, isEnableMembershipCard).unwrapBody()
    }

    /**
     * The declared type is Any?, so the caller must cast or inspect the result before using it.
     * The six arguments go out positionally.
     */
    suspend fun getQuickCheckoutOrderInfo(
        shopId: Int,
        appVer: String,
        serviceType: String,
        promoCode: String,
        promoCodePoolGroupId: String,
        eCouponSupportVersion: Int
    ): Any? = withContext(Dispatchers.IO) {
        webApiService.getQuickCheckoutOrderInfo(
            shopId,
            appVer,
            serviceType,
            promoCode,
            promoCodePoolGroupId,
            eCouponSupportVersion
        ).unwrapBody()
    }

    /**
     * Runs unwrapBody on the caller's dispatcher.
     */
    suspend fun getCountryProfileList(shopId: Int): GetCountryProfileListResponse =
        webApiService.getCountryProfileList(shopId).unwrapBody()

    /**
     * Sent through webCdnService. A null salePageId is forwarded as null, and the raw Response is
     * returned.
     */
    suspend fun getRegularSalePageSetting2(
        shopId: Int,
        salePageId: String?
    ): Response<SalePageRegularResponse> {
        return webCdnService.getRegularSalePageSetting(shopId, salePageId)
    }

    /**
     * photoType is forwarded as given, and the call and unwrapping run on Dispatchers.IO.
     */
    suspend fun startUploadMemberPhoto(shopId: Int, photoType: String): UploadMemberPhotoData =
        withContext(Dispatchers.IO) {
            webApiService.startUploadMemberPhoto(shopId, photoType).unwrapBody()
        }

    /**
     * The return type is fully qualified because the promotion.v2 model is not imported, unlike
     * the v3 promotion types.
     */
    suspend fun getPromotionDetailV2(shopId: Int, promotionId: Int): com.torlanix.data.model.promotion.v2.PromotionV2 =
        withContext(Dispatchers.IO) {
            webApiService.getPromotionDetailV2(shopId, promotionId).unwrapBody()
        }

    /**
     * startIndex and maxCount are forwarded as given. The v2 return type is fully qualified, as in
     * getPromotionDetailV2.
     */
    suspend fun getPromotionSalePageListV2(shopId: Int, promotionId: Int, startIndex: Int, maxCount: Int): com.torlanix.data.model.promotion.v2.PromoteSalePageListReturnCode =
        withContext(Dispatchers.IO) {
            webApiService.getPromotionSalePageListV2(shopId, promotionId, startIndex, maxCount).unwrapBody()
        }
}
