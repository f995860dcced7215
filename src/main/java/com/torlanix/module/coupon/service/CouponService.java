/*
 * Exposes coupon, point, location and member-settings requests as Flowables, forwarding each call
 * to the static TorlaNixApiClient methods or to TorlaNixApiClientV2. Apart from errorHandler, the
 * only state the methods share is the injected versionName, which is sent only with point exchange
 * and coupon download. Most methods attach errorHandler with doOnError, so ApiErrorHandler sees
 * each failure as a side effect while the same error still reaches the subscriber. The claim-all,
 * location, total-balance-point and VIP-settings calls leave it off, so their errors go to the
 * subscriber alone.
 */
package com.torlanix.module.coupon.service;

import androidx.annotation.Nullable;

import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.base.retrofit.ApiErrorHandler;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.v2.FirstDownloadCouponResponse;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.ecoupon.ECouponListResponse;
import com.torlanix.data.model.ecoupon.ECouponMemberList;
import com.torlanix.data.model.ecoupon.ECouponPointListResponse;
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode;
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode;
import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponStatusListBody;
import com.torlanix.data.model.ecoupon.ECouponUsingList;
import com.torlanix.data.model.ecoupon.ExchangePointCouponReturnCode;
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData;
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.newo2o.LocationDetailRoot;
import com.torlanix.data.model.newo2o.LocationListRoot;
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse;
import com.torlanix.module.coupon.dagger.qualifier.VersionName;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * Thin wrapper over the coupon endpoints of TorlaNixApiClient and TorlaNixApiClientV2; each method
 * only builds the Flowable, so no request runs until it is subscribed.
 */
public class CouponService {

    /**
     * Set once from the VersionName binding and never reassigned; it is passed as the version
     * argument of exchangePointCoupon and downloadECoupon.
     */
    public final String versionName;

    /**
     * Dagger builds the service through this constructor with the VersionName-qualified string;
     * CouponService_Factory.newInstance calls it directly.
     */
    @Inject
    public CouponService(@VersionName String versionName) {
        this.versionName = versionName;
    }

    /**
     * Shared by every doOnError in this class. As a field initializer it is assigned before the
     * constructor body runs, so it is already set when any method builds a stream. It only
     * reports: the original error still continues downstream after it runs.
     */
    public final Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // If this call itself throws, doOnError combines that exception with the original
            // error before passing it on, so the subscriber sees a composite failure instead of
            // the plain one.
            ApiErrorHandler.handleError(throwable);
        }
    };

    /**
     * No errorHandler is attached here, so failures reach the subscriber without going through
     * ApiErrorHandler. Takes every coupon of the list at once (the shop's claim-all).
     */
    public Flowable<ReturnCode> getReturnCode(int shopId, String accountId, String uid, String loyaltyId, String cardNo) {
        return TorlaNixApiClientV2.claimECoupon(shopId, accountId, uid, loyaltyId, cardNo);
    }

    /**
     * The nullable arguments are forwarded unchanged, so a null means whatever the client makes of
     * an absent value. versionName is inserted third, between couponId and couponExtra.
     */
    public Flowable<ExchangePointCouponReturnCode> exchangePointCoupon(
            int shopId,
            long couponId,
            @Nullable Integer couponExtra,
            @Nullable String fromType,
            @Nullable String loyaltyCode,
            @Nullable String redirectSystemInfo
    ) {
        return TorlaNixApiClient
                .exchangePointCoupon(shopId, couponId, versionName, couponExtra, fromType, loyaltyCode, redirectSystemInfo)
                .doOnError(errorHandler);
    }

    /**
     * couponId, slaveId and supportVersion go straight through; nothing is checked or defaulted
     * here.
     */
    public Flowable<ECouponIncludeDetail> getECouponDetail(long couponId, long slaveId, int supportVersion) {
        return TorlaNixApiClient
                .getECouponDetail(couponId, slaveId, supportVersion)
                .doOnError(errorHandler);
    }

    /**
     * Goes through TorlaNixApiClientV2.INSTANCE, unlike most calls here, which use the static
     * TorlaNixApiClient methods.
     */
    public Flowable<ECouponListResponse> getECouponList(
            int shopId,
            String loyaltyData,
            int status) {
        return TorlaNixApiClientV2.INSTANCE
                .getECouponList(shopId, loyaltyData, status)
                .doOnError(errorHandler);
    }

    public Flowable<ECouponPointListResponse> getECouponPointList(
            int shopId) {
        return TorlaNixApiClient
                .getECouponPointList(shopId)
                .doOnError(errorHandler);
    }

    public Flowable<ECouponProductCategoryReturnCode> getECouponProductCategory(
            int shopId,
            long couponId,
            int category) {
        return TorlaNixApiClient
                .getECouponProductCategory(shopId, couponId, category)
                .doOnError(errorHandler);
    }

    /**
     * page and pageSize reach the endpoint as given. This class keeps no paging state, so the
     * caller must track which page comes next.
     */
    public Flowable<ECouponProductListReturnCode> getECouponProductList(
            int shopId,
            long couponId,
            int category,
            int sort,
            int page,
            int pageSize) {
        return TorlaNixApiClient
                .getECouponProductList(shopId, couponId, category, sort, page, pageSize)
                .doOnError(errorHandler);
    }

    public Flowable<ECouponUsingList> getECouponUsingList(
            int shopId,
            int loyaltyId) {
        return TorlaNixApiClient
                .getECouponUsingList(shopId, loyaltyId)
                .doOnError(errorHandler);
    }

    /**
     * Sends the whole id list in one request. No errorHandler is attached, so a failure goes only
     * to the subscriber.
     */
    public Flowable<LocationDetailRoot> getLocationDetailList(int shopId, List<Integer> locationIdList) {
        return TorlaNixApiClient.getLocationDetailList(shopId, locationIdList);
    }

    public Flowable<LocationListRoot> getLocationList(int shopId) {
        // The two trailing arguments of the client call are always null here, so the request
        // carries only shopId.
        return TorlaNixApiClient.getLocationList(shopId, null, null);
    }

    public Flowable<TotalBalancePointReturnCode> getTotalBalancePoint(int shopId) {
        // The second argument is fixed to null, and no errorHandler is attached.
        return TorlaNixApiClientV2.INSTANCE.getTotalBalancePoint(shopId, null);
    }

    public Flowable<ECouponMemberList> getECouponMemberList(
            int shopId,
            String loyaltyData, int languageId
    ) {
        return TorlaNixApiClient
                .getECouponMemberList(shopId, loyaltyData, languageId)
                .doOnError(errorHandler);
    }

    public Flowable<ECouponStatusList> getECouponStatusList(
            String loyaltyCode,
            long couponId,
            String userToken,
            int languageId,
            String redirectSystemInfo,
            long version
    ) {
        // Packs the six arguments into one ECouponStatusListBody in the order they arrive. Any
        // change to that body's constructor order must be matched here, or values land in the
        // wrong fields.
        return TorlaNixApiClient
                .getECouponStatusList(new ECouponStatusListBody(
                        loyaltyCode,
                        couponId,
                        userToken,
                        languageId,
                        redirectSystemInfo,
                        version
                ))
                .doOnError(errorHandler);
    }

    public Flowable<RefundECouponExPointToggleResponse> getRefundECouponExPointToggle(int shopId) {
        return TorlaNixApiClient.getRefundECouponExPointToggle(shopId)
                .doOnError(errorHandler);
    }

    public Flowable<VIPMemberDisplaySettings> getVipMemberDisplaySettings(int shopId) {
        // No errorHandler is attached, so failures reach only the subscriber.
        return TorlaNixApiClient.getVipMemberDisplaySettings(shopId);
    }

    public Flowable<ReturnCode> downloadECoupon(int shopId, long couponId) {
        // versionName follows couponId, the same position it takes in exchangePointCoupon.
        return TorlaNixApiClient.downloadECoupon(shopId, couponId, versionName)
                .doOnError(errorHandler);
    }

    /**
     * Unlike setupMemberCouponById, this takes an int id plus loyaltyCode and puts
     * redirectSystemInfo before languageId. Both return MemberCouponSetupReturnData, so callers
     * switching between them must reorder their arguments.
     */
    public Flowable<MemberCouponSetupReturnData> setupMemberCoupon(
            int couponId,
            String loyaltyCode,
            String userToken,
            String redirectSystemInfo,
            int languageId
    ) {
        return TorlaNixApiClient.setupMemberCoupon(couponId, loyaltyCode, userToken, redirectSystemInfo, languageId)
                .doOnError(errorHandler);
    }

    /**
     * This takes a long id and no loyaltyCode, and puts languageId before redirectSystemInfo.
     */
    public Flowable<MemberCouponSetupReturnData> setupMemberCouponById(
            long couponId,
            String userToken,
            int languageId,
            String redirectSystemInfo
    ) {
        return TorlaNixApiClient.setupMemberCouponById(couponId, userToken, languageId, redirectSystemInfo)
                .doOnError(errorHandler);
    }

    public Flowable<FirstDownloadCouponResponse> getECouponFirstDownload(long couponId, String token) {
        // The token is forwarded as-is. The result is typed as the v2 FirstDownloadCouponResponse
        // even though the call goes through the static client.
        return TorlaNixApiClient.getECouponFirstDownload(couponId, token)
                .doOnError(errorHandler);
    }
}
