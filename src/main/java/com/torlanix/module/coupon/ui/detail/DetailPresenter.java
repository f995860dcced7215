/*
 * Loads one coupon's detail for a detail screen, turns it into a Coupon for the view, and runs the
 * collect, point-exchange and refund actions, reporting each result back through the contract
 * view. refresh zips six repository calls into one Data holder. It then enriches that holder in
 * turn with a sale page URL, exchange locations and seller info, and each step passes the same
 * object on unchanged when its condition does not hold. The finished Data is kept in the data
 * field, which showCoupon, isExchangeable and getPrice read. Every subscription goes into the
 * shared disposable helper so it can be disposed with the screen.
 */
package com.torlanix.module.coupon.ui.detail;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torlanix.base.config.CouponCenterSwitch;
import com.torlanix.base.config.CouponType;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.newo2o.RefundECouponExchangePointEnabled;
import com.torlanix.ecoupon.helper.ECouponUtils;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.model.CouponExchangePoint;
import com.torlanix.module.coupon.service.CollectCouponException;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.ExchangeCouponException;
import com.torlanix.module.coupon.service.GetCouponDetailException;
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListRepo;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.DisposableSubscriber;
import io.reactivex.subscribers.ResourceSubscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

public class DetailPresenter implements DetailContract.Presenter {

    public final DetailContract.View view;
    public final CouponManager couponManager;
    public final long couponId, shopId;
    public final String couponCode;
    public final CompositeDisposableHelper disposableHelper;

    /**
     * Null until refresh succeeds; showCoupon, isExchangeable and getPrice dereference it, so
     * calling them earlier throws NullPointerException.
     */
    public Data data;

    public Context context;
    public CouponMainRepo couponMainRepo;
    public CouponCenterSwitch couponCenterSwitch;

    /**
     * Passed unchanged to createCouponFromDetail each time the coupon is built.
     */
    public boolean isNormalCoupon;

    public DetailPresenter(Context context,
                           DetailContract.View view,
                           CompositeDisposableHelper disposableHelper,
                           CouponManager couponManager,
                           long couponId,
                           long shopId,
                           String couponCode,
                           CouponMainRepo couponMainRepo,
                           CouponCenterSwitch couponCenterSwitch,
                           boolean isNormalCoupon) {
        this.view = view;
        this.disposableHelper = disposableHelper;
        this.couponManager = couponManager;
        this.couponId = couponId;
        this.shopId = shopId;
        this.couponCode = couponCode;
        this.context = context;
        this.couponMainRepo = couponMainRepo;
        this.couponCenterSwitch = couponCenterSwitch;
        this.isNormalCoupon = isNormalCoupon;
    }

    /**
     * Builds the Coupon from the stored Data and the current time. sellerInfo is a pair of nulls
     * unless fetchSellerInfo replaced it, so getFirst and getSecond are always callable here.
     */
    public final void showCoupon() {
        Coupon coupon = this.couponManager.createCouponFromDetail(
                this.data.ecouponDetail,
                this.data.memberStatus,
                new Date(),
                this.couponCode,
                this.data.sellerInfo.getFirst(),
                this.data.sellerInfo.getSecond(),
                this.data.exchangeIds,
                this.data.exchangeLocationId,
                isNormalCoupon
        );
        // Only the first location is attached. The list stays null when fetchExchangeLocations
        // skipped its request, and an empty response list attaches nothing.
        if (this.data.exchangeLocations != null && !this.data.exchangeLocations.isEmpty()) {
            coupon.setLocationListDataList(this.data.exchangeLocations.get(0));
        }
        // This is "" from createData unless fetchSalePage replaced it for an online gift coupon.
        coupon.setCouponTextInfo(this.data.salePageUrl);

        this.view.showCoupon(coupon);
    }

    public final Single<Data> combineData(
            Single<ECouponDetail> detailSingle,
            Single<ECouponMemberECouponStatusList> statusListSingle,
            Single<BigDecimal> priceSingle,
            Single<RefundECouponExchangePointEnabled> enabledSingle,
            Single<List<String>> exchangeIdsSingle,
            Single<Integer> exchangeLocationIdSingle) {
        // zip waits for all six sources and then calls createData once. If any source fails, the
        // zipped Single fails with that error and createData never runs.
        return Single.zip(
                detailSingle, statusListSingle, priceSingle, enabledSingle, exchangeIdsSingle, exchangeLocationIdSingle,
                this::createData);
    }


    @Override
    public void refresh() {
        this.view.showLoading();

        // The three enrichment steps run one after another, each starting only after the previous
        // one emits. observeOn moves the observer callbacks to the main thread, so they can touch
        // the view.
        this.disposableHelper.add(this.fetchData()
                .flatMap(this::fetchSalePage)
                .flatMap(this::fetchExchangeLocations)
                .flatMap(this::fetchSellerInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        DetailPresenter.this.data = data;

                        showCoupon();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An EMPTY detail error only hides loading, with no error screen. A
                        // MESSAGE error shows its text as a toast and then also falls through to
                        // the download error, and any other error shows only the download error.
                        if (e instanceof GetCouponDetailException) {
                            GetCouponDetailException getCouponDetailException = (GetCouponDetailException) e;
                            if (getCouponDetailException.errorCode == GetCouponDetailException.ErrorCode.EMPTY) {
                                DetailPresenter.this.view.hideLoading();
                                return;
                            }
                            if (getCouponDetailException.errorCode == GetCouponDetailException.ErrorCode.MESSAGE) {
                                DetailPresenter.this.view.showToast(getCouponDetailException.getMessage());
                            }
                        }

                        DetailPresenter.this.view.showDownloadError();
                    }
                }));
    }

    @Override
    public void onCouponClick(Coupon coupon) {
        // The coupon's price multiplier and the literal "All" are sent. The result is consumed as
        // a Flowable, so each emitted item shows the coupon again with that item's server message,
        // and completion does nothing.
        this.disposableHelper.add(this.couponMainRepo.setupMemberCoupon(
                coupon.getPriceMultiplier(), "All")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<MemberCouponSetupReturnData>() {
                    @Override
                    public void onNext(MemberCouponSetupReturnData data) {
                        view.showCouponWithMessage(coupon, data.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A CollectCouponException shows the fail title with its own message. Any
                        // other error shows an empty title with the fail title as the body.
                        if (e instanceof CollectCouponException) {
                            CollectCouponException exception = (CollectCouponException) e;
                            view.showDialog(context.getString(R.string.ecoupon_get_fail_title)
                                    , exception.errorMessage);
                        } else {
                            view.showDialog("",
                                    context.getString(R.string.ecoupon_get_fail_title));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    @Override
    public Boolean isExchangeable() {
        // Returns the flag taken from the exchange-point-enabled response in createData.
        return this.data.enabled;
    }

    @Override
    public BigDecimal getPrice() {
        // Holds the loyalty point balance fetched in fetchData, not a coupon price.
        return this.data.price;
    }

    @Override
    public void exchangeCoupon(@androidx.annotation.NonNull final Coupon coupon, @androidx.annotation.NonNull CouponManager.CouponExchangeChannel channel) {
        this.view.showLoading();

        // The channel travels as a string in the shippingType slot and is parsed back with
        // parseExchangeChannel once the exchange succeeds.
        final String exchangeChannel = channel.toString();

        String locationCode = null;
        String locationName = null;
        Integer locationId = null;
        // Location code and name are sent only when the coupon carries a location entry.
        // locationId stays null unless the exchange location id is positive, so an id of 0 still
        // sends code and name with a null id.
        if (coupon.getLocationListDataList() != null) {
            locationCode = coupon.getLocationListDataList().getOuterLocationCode();
            locationName = coupon.getLocationListDataList().getName();
            if (coupon.getExchangeLocationId() != null && coupon.getExchangeLocationId() > 0) {
                locationId = coupon.getExchangeLocationId();
            }
        }

        exchangePoint(coupon.getPriceMultiplier(), locationId, locationCode, locationName, exchangeChannel, new CouponPointExchangeListRepo.OnExchangePointCouponCallBack() {
            @Override
            public void onExchangeSuccess(CouponExchangePoint couponCodeCollection) {
                // A null result skips updating the coupon and showing a code, but
                // showExchangeSuccess still runs below.
                if (couponCodeCollection != null) {
                    coupon.setExchangeId(couponCodeCollection.getExchangeId());
                    // Only Online and Offline set the flags; any other parsed channel leaves them
                    // as they were.
                    switch (CouponManager.parseExchangeChannel(exchangeChannel)) {
                        case Online:
                            coupon.setOffline(false);
                            coupon.setOnline(true);
                            break;

                        case Offline:
                            coupon.setOffline(true);
                            coupon.setOnline(false);
                            break;
                    }

                    view.showCouponCode(coupon, couponCodeCollection.getCouponCode());
                }

                view.showExchangeSuccess();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ExchangeCouponException) {
                    ExchangeCouponException exception = (ExchangeCouponException) e;
                    view.showMessage(exception.getMessage());
                } else
                    view.showDownloadError();

                // showExchangeSuccess is called on the error path as well, so the view's finishing
                // step runs whatever the outcome.
                view.showExchangeSuccess();
            }
        });
    }

    @Override
    public void downloadCoupon(final Coupon coupon) {
        this.view.showLoading();
        // The coupon's slave id is claimed. On failure the error message becomes the title and the
        // coupon is shown again; on success the view is finished.
        refundExchangePoint(coupon.eCouponSlaveId, new CouponPointExchangeListRepo.OnRefundECouponExchangePointCallBack() {
            @Override
            public void onError(Throwable error) {
                view.showTitle(error.getMessage());
                view.showCoupon(coupon);
                view.showExchangeSuccess();
            }

            @Override
            public void onSuccess() {
                view.finishView();
                view.showExchangeSuccess();
            }
        });
    }

    /**
     * Argument order matters, because combineData and createData map the sources by position, so
     * the last source ends up in Data.exchangeLocationId. The point balance and enabled flag use
     * the shop id from NyConfigV2, while detail and member status use this presenter's couponId
     * and shopId.
     */
    public final Single<Data> fetchData() {
        return this.combineData(this.couponMainRepo.getCouponDetail(this.couponId, this.shopId),
                this.couponMainRepo
                        .getMemberECouponStatus(couponId, shopId, CouponType.All),
                this.couponMainRepo.getLoyaltyPointBalance(NyConfigV2.INSTANCE.getShopId()),
                this.couponMainRepo.getExchangePointEnabled(NyConfigV2.INSTANCE.getShopId()),
                this.couponMainRepo.fetchMemberCollectionId(),
                this.couponMainRepo.fetchAvailableCouponCount(this.couponId));
    }

    /**
     * Called by zip with the six results. salePageUrl starts as "" and enabled is read from the
     * response's getEnable.
     */
    public final Data createData(
            ECouponDetail couponDetail,
            ECouponMemberECouponStatusList eCouponMemberECouponStatusList,
            BigDecimal pointBalance,
            RefundECouponExchangePointEnabled refundECouponExchangePointEnabled,
            List<String> exchangeIds,
            Integer exchangeLocationId) throws Exception {
        return new Data(
                couponDetail,
                eCouponMemberECouponStatusList,
                pointBalance,
                "",
                refundECouponExchangePointEnabled.getEnable(),
                exchangeIds,
                exchangeLocationId);
    }

    public final void refundExchangePoint(long memberECouponCollectionId,
                                     final CouponPointExchangeListRepo.OnRefundECouponExchangePointCallBack call) {
        // No scheduler is applied here, so the callbacks run on whatever thread the Completable
        // signals on.
        this.disposableHelper.add(this.couponMainRepo.claimSlaveCoupon(memberECouponCollectionId)
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        call.onSuccess();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        call.onError(e);
                    }
                }));
    }

    public final void exchangePoint(long limitCount,
                               @Nullable Integer locationId,
                               @Nullable String locationCode,
                               @Nullable String locationName,
                               @Nullable String shippingType,
                               final CouponPointExchangeListRepo.OnExchangePointCouponCallBack call) {
        // Each item the Flowable emits is forwarded to onExchangeSuccess, so several emissions
        // mean several callbacks; completion is ignored. limitCount receives the coupon's price
        // multiplier from exchangeCoupon.
        this.disposableHelper.add(this.couponMainRepo.exchangeCouponForPoints(
                limitCount, locationId, locationCode, locationName, shippingType)
                .subscribeWith(new ResourceSubscriber<CouponExchangePoint>() {
                    @Override
                    public void onNext(CouponExchangePoint couponCodeCollection) {
                        call.onExchangeSuccess(couponCodeCollection);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        call.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }

    public final SingleSource<Data> fetchSalePage(Data data) throws Exception {
        // Only coupons that are both online and gift type fetch a sale page; everything else
        // passes through unchanged. The long SalePageId is narrowed to int, so a value above
        // Integer.MAX_VALUE wraps.
        if (!(data.ecouponDetail.IsOnline &&
                ECouponUtils.isGiftType(data.ecouponDetail.getDiscountTypeDef()))) {
            return Single.just(data);
        }

        return this.couponMainRepo
                .getFreeGiftDescription((int) data.ecouponDetail.SalePageId)
                .map(salePageUrl -> setSalePageUrl(data, salePageUrl));
    }

    /**
     * Mutates the given Data and returns it, so the chain keeps working on one shared object.
     */
    public static Data setSalePageUrl(Data data, String salePageUrl) throws Exception {
        data.salePageUrl = salePageUrl;
        return data;
    }

    public final SingleSource<Data> fetchExchangeLocations(Data data) throws Exception {
        // Skips the request when there is no member status, or its location id is null or not
        // positive. For example, id 0 passes data through, while id 12 requests locations for the
        // list [12].
        if (data.memberStatus == null ||
                data.memberStatus.ExchangeLocationId == null ||
                data.memberStatus.ExchangeLocationId <= 0) {
            return Single.just(data);
        }

        List<Integer> ids = new ArrayList<>();
        ids.add(data.memberStatus.ExchangeLocationId);

        return this.couponMainRepo
                .getLocationListsByStores(ids)
                .map(exchangeLocations -> setExchangeLocations(data, exchangeLocations));
    }

    public static Data setExchangeLocations(Data data, List<LocationListDataList> exchangeLocations) throws Exception {
        data.exchangeLocations = exchangeLocations;
        return data;
    }

    public final SingleSource<Data> fetchSellerInfo(Data data) throws Exception {
        // A missing switch counts as disabled, so seller info is fetched only with the new coupon
        // center on.
        boolean isNewCouponCenter = this.couponCenterSwitch != null &&
                this.couponCenterSwitch.isNewCouponCenterEnable();
        if (!isNewCouponCenter) {
            return Single.just(data);
        }

        // Both a custom discount type and a member who has a normal coupon are required before the
        // outer URL and code pair is requested.
        boolean shouldFetch = ECouponUtils.isCustomType(data.ecouponDetail.DiscountTypeDef) &&
                data.memberStatus.HasNormalCoupon;
        if (!shouldFetch) {
            return Single.just(data);
        }

        return this.couponMainRepo
                .getCustomOuterUrlCodePair(couponId)
                .map(sellerInfo -> setSellerInfo(data, sellerInfo));
    }

    public static Data setSellerInfo(Data data, Pair<String, String> sellerInfo) throws Exception {
        data.sellerInfo = sellerInfo;
        return data;
    }

    /**
     * Mutable holder created by createData and filled in place by the three enrichment steps
     * before it is stored in the presenter.
     */
    public class Data {
        public ECouponDetail ecouponDetail;
        public ECouponMemberECouponStatusList memberStatus;
        public BigDecimal price;
        public Boolean enabled;
        public String salePageUrl;
        @Nullable
        public Integer exchangeLocationId;
        @Nullable
        public List<LocationListDataList> exchangeLocations;
        @androidx.annotation.NonNull
        public List<String> exchangeIds;
        /**
         * Defaults to a pair of nulls so showCoupon can read both halves when seller info was
         * never fetched.
         */
        public Pair<String, String> sellerInfo = new Pair<>(null, null);

        public Data(ECouponDetail ecouponDetail, ECouponMemberECouponStatusList memberStatus, BigDecimal price, String salePageUrl,
             Boolean enabled, List<String> exchangeIds, Integer exchangeLocationId) {
            this.ecouponDetail = ecouponDetail;
            this.memberStatus = memberStatus;
            this.price = price;
            this.salePageUrl = salePageUrl;
            this.enabled = enabled;
            this.exchangeIds = exchangeIds;
            this.exchangeLocationId = exchangeLocationId;
        }
    }
}
