/*
 * Declares Retrofit suspend GET calls whose inputs all travel as query parameters; each returns a
 * retrofit2.Response, so callers inspect the status and body themselves. Retrofit leaves a
 * nullable parameter out of the URL when it is null, while non-null ones are always sent, so each
 * distinct set of values makes a distinct URL. The paging calls do not share one scheme:
 * getCouponList uses offset and limit, getShopPromotionDiscountList uses startIndex and maxCount,
 * and getPromotionEngineSalePageList uses pageIndex and pageItemCount.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.ecoupon.v2.CouponAvailabilityResponse
import com.torlanix.data.model.ecoupon.v2.CouponFilterSettingResponse
import com.torlanix.data.model.ecoupon.v2.CouponListResponse
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.memberzone.MemberCollectionIdResponse
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.salepage.SalePageRegularResponse
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockQueryResult
import retrofit2.Response
import retrofit2.http.Body

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's CDN-cached web API as WebApiClient calls it (coroutines): answers shared by all users
 * (coupon lists, promotions, member-zone settings). Paths are /webapi/Cdn/<call name>.
 */
interface CdnServiceKt {

    /**
     * couponType is required here, unlike the nullable filters of the promotion calls.
     */
    @GET("/webapi/Cdn/GetCouponAvailability")
    suspend fun getCouponAvailability(
        @Query("shopId") shopId: Int,
        @Query("couponId") couponId: Long,
        @Query("couponType") couponType: String,
    ): Response<CouponAvailabilityResponse>

    /**
     * Takes only the shop id.
     */
    @GET("/webapi/Cdn/GetCouponFilterSettings")
    suspend fun getCouponFilterSettings(
        @Query("shopId") shopId: Int,
    ): Response<CouponFilterSettingResponse>

    /**
     * Pages with offset and limit. All nine parameters are non-null and always sent, so callers
     * must supply a value even for filters they do not use, such as customCouponTypeId or
     * catalogId.
     */
    @GET("/webapi/Cdn/GetCouponList")
    suspend fun getCouponList(
        @Query("shopId") shopId: Int,
        @Query("supportVersion") supportVersion: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("couponType") couponType: String,
        @Query("customCouponTypeId") customCouponTypeId: Long,
        @Query("channel") channel: String,
        @Query("catalogId") catalogId: Long,
        @Query("sort") sort: String,
    ): Response<CouponListResponse>

    /**
     * salePageId, source and sourcePageCode are dropped when null, and getDetail is sent as the
     * text true or false.
     */
    @GET("/webapi/Cdn/GetSalePageV2Info")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String?,
        @Query("supportVersion") supportVersion: Int,
        @Query("source") source: String?,
        @Query("getDetail") getDetail: Boolean,
        @Query("sourcePageCode") sourcePageCode: String?,
    ): Response<SalePageV2Info>

    /**
     * appVer is sent on every call along with shopId.
     */
    @GET("/webapi/Cdn/GetShopPayShippingTypeDisplaySettingList")
    suspend fun getShopPayShippingTypeDisplaySettingList(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
    ): Response<ShopPayShippingReturnCode>

    /**
     * Pages with startIndex and maxCount. orderBy, typeDef, source, crmShopMemberCardId and
     * sourcePageCode drop out of the URL when null.
     */
    @GET("/webapi/Cdn/GetShopPromotionDiscountList")
    suspend fun getShopPromotionDiscountList(
        @Query("shopId") shopId: Int,
        @Query("supportVersion") supportVersion: Int,
        @Query("orderBy") orderBy: String?,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("typeDef") typeDef: String?,
        @Query("source") source: String?,
        @Query("crmShopMemberCardId") crmShopMemberCardId: Int?,
        @Query("sourcePageCode") sourcePageCode: String?,
    ): Response<PromotionDiscount>

    /**
     * memberCode is non-null, so it is always part of the URL.
     */
    @GET("/webapi/Cdn/GetMemberCollectionIds")
    suspend fun getMemberCollectionIds(
        @Query("shopId") shopId: Int,
        @Query("memberCode") memberCode: String,
    ): Response<MemberCollectionIdResponse>

    @GET("/webapi/Cdn/GetVipMemberCustomLinkSettings")
    suspend fun getVipMemberCustomLinkSettings(
        @Query("shopId") shopId: Int,
    ): Response<VipMemberDisplayLink>

    @GET("/webapi/Cdn/GetMemberZoneSettingList")
    suspend fun getMemberZoneSettingList(
        @Query("shopId") shopId: Int,
    ): Response<MemberzoneSettingListReturnCode>

    /**
     * The only call here with no shopId parameter; appVer is the sole query value.
     */
    @GET("/webapi/Cdn/GetShopAvailableLanguages")
    suspend fun getShopAvailableLanguages(
        @Query("appVer") appVer: String,
    ): Response<AvailableLanguage>

    /**
     * promotionId is an Int here, as in getPromotionEngineDetail.
     */
    @GET("/webapi/Cdn/GetPromotionAdditionalInfo")
    suspend fun getPromotionAdditionalInfo(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
    ): Response<PromotionAdditionalInfoResponse>

    /**
     * crmShopMemberCardId is a non-null Long here but a nullable Int in
     * getShopPromotionDiscountList, so this call always sends it.
     */
    @GET("/webapi/Cdn/GetPromotionEngineDetail")
    suspend fun getPromotionEngineDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("appVer") appVer: String,
        @Query("source") source: String,
        @Query("crmShopMemberCardId") crmShopMemberCardId: Long,
    ): Response<PromotionEngineDetail>

    @GET("/webapi/Cdn/GetPromotionTabList")
    suspend fun getPromotionTabList(
        @Query("shopId") shopId: Int,
    ): Response<PromotionTabResponse>

    /**
     * salePageId is a nullable String here, while the store stock calls take it as an Int.
     */
    @GET("/webapi/Cdn/GetRegularSalePageSetting")
    suspend fun getRegularSalePageSetting(
        @Query("shopId") shopId: Int,
        @Query("salePageId") salePageId: String?,
    ): Response<SalePageRegularResponse>

    /**
     * The key strings priceGreaterThen and priceLessThen are what go on the wire, so they must
     * stay as written. promotionId, priceValue and isHideSoldOut are Strings sent verbatim, with
     * no number or Boolean conversion in this layer.
     */
    @GET("/webapi/Cdn/GetPromotionEngineSalePageList")
    suspend fun getPromotionEngineSalePageList(
        @Query("shopId") shopId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageItemCount") pageItemCount: Int,
        @Query("priceGreaterThen") priceGreaterThen: Int,
        @Query("priceLessThen") priceLessThen: Int,
        @Query("priceValue") priceValue: String,
        @Query("promotionId") promotionId: String,
        @Query("isHideSoldOut") isHideSoldOut: String,
    ): Response<PromotionEngineSalePageList>

    @GET("/webapi/Cdn/GetShopIntroduction")
    suspend fun getShopIntroduction(
        @Query("shopId") shopId: Int,
    ): Response<ShopIntroduction>

    @GET("/webapi/Cdn/GetNewCouponCenterSwitch")
    suspend fun getNewCouponCenterSwitch(
        @Query("shopId") shopId: Int,
    ): Response<NewCouponCenterSwitch>

    /**
     * Looks up a single SKU by skuId; the by-area and by-city calls take a sale page id instead.
     */
    @GET("/webapi/Cdn/GetOverseaStoreStock")
    suspend fun getOverseaStoreStock(
        @Query("shopId") shopId: Int,
        @Query("skuId") skuId: Long,
    ): Response<StoreStockQueryResult>

    /**
     * Returns the same StoreStockQueryResult as the other stock calls; areaId is a Long and
     * salePageId an Int.
     */
    @GET("/webapi/Cdn/GetStoreStockByArea")
    suspend fun getStoreStockByArea(
        @Query("shopId") shopId: Int,
        @Query("areaId") areaId: Long,
        @Query("salePageId") salePageId: Int,
    ): Response<StoreStockQueryResult>

    /**
     * Mirrors getStoreStockByArea with cityId in place of areaId.
     */
    @GET("/webapi/Cdn/GetStoreStockByCity")
    suspend fun getStoreStockByCity(
        @Query("shopId") shopId: Int,
        @Query("cityId") cityId: Long,
        @Query("salePageId") salePageId: Int,
    ): Response<StoreStockQueryResult>

    /**
     * Takes only the shop id, unlike the stock lookups.
     */
    @GET("/webapi/Cdn/GetStoreStockDescription")
    suspend fun getStoreStockDescription(
        @Query("shopId") shopId: Int,
    ): Response<StoreStockDescription>
}
