/*
 * Fetches point-exchange data and performs coupon exchanges through CouponMainRepo, delivering
 * every result on the Android main thread through the callback interfaces declared here.
 * fetchPointAndCoupons first passes the point data to onPointData, then passes the coupons,
 * grouped by toGroup and laid out as sections by buildListItems, to onCouponItems. exchangePoint
 * forwards each emitted exchange result to onExchangeSuccess. Both subscriptions are added to
 * disposableHelper, which ties their lifetime to that helper.
 */
package com.torlanix.module.coupon.ui.point;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.model.CouponExchangePoint;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;
import com.torlanix.module.coupon.ui.point.viewholder.type.CouponPointExchangeEmptyView;
import com.torlanix.module.coupon.ui.point.viewholder.type.CouponPointExchangeListMyCouponBtn;
import com.torlanix.module.coupon.ui.point.viewholder.type.CouponPointExchangeListSeparator;
import com.torlanix.module.coupon.ui.point.viewholder.type.PointExchangeCouponTicket;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository class, this will get data for MVP model.
 */
public class CouponPointExchangeListRepo {
    public interface OnExchangePointCouponCallBack {
        void onExchangeSuccess(CouponExchangePoint couponExchangePoint);

        void onError(Throwable throwable);
    }

    public interface OnRefundECouponExchangePointCallBack {
        void onSuccess();

        void onError(Throwable throwable);
    }

    public interface OnFetchTotalPointDataAndCouponListCallBack {
        void onPointData(TotalBalancePointData totalPointData);

        void onCouponItems(@androidx.annotation.NonNull List<CouponListItem> items);

        void onError(Throwable throwable);
    }

    /**
     * The display section for a coupon. HIDDEN collects every status that toGroup does not map,
     * and buildListItems never shows that group.
     */
    public enum Group {
        CAN_EXCHANGE,
        POINT_NOT_ENOUGH,
        INVALID,
        HIDDEN
    }

    public CompositeDisposableHelper disposableHelper;
    public CouponMainRepo couponMainRepo;

    public Context context;

    public CouponPointExchangeListRepo(CouponMainRepo couponMainRepo, CompositeDisposableHelper disposableHelper, Context context) {
        this.disposableHelper = disposableHelper;
        this.couponMainRepo = couponMainRepo;
        this.context = context;
    }

    @VisibleForTesting
    public Group toGroup(Coupon coupon) {
        // Only three statuses are mapped; any other status falls to HIDDEN.
        switch (coupon.getStatus()) {
            case CAN_POINT_EXCHANGE:
                return Group.CAN_EXCHANGE;
            case POINT_NOT_ENOUGH:
                return Group.POINT_NOT_ENOUGH;
            case NO_MORE_COUPONS:
                return Group.INVALID;
            default:
                return Group.HIDDEN;
        }
    }

    @VisibleForTesting
    public List<CouponListItem> buildListItems(List<Coupon> coupons)
    {
        List<CouponListItem> couponListItemList = new ArrayList<>();

        // Empty input gives an empty list, with no headers and no my-coupon button.
        if (coupons.isEmpty()) {
            return couponListItemList;
        }

        // groupByGroup fills every group with a list, so these lookups are non-null. The loops
        // below over pointNotEnoughCoupons and invalidCoupons rely on that.
        Map<Group, List<Coupon>> couponMap = groupByGroup(coupons);
        List<Coupon> canExchangeCoupons = couponMap.get(Group.CAN_EXCHANGE);
        List<Coupon> pointNotEnoughCoupons = couponMap.get(Group.POINT_NOT_ENOUGH);
        List<Coupon> invalidCoupons = couponMap.get(Group.INVALID);

        // Section order is: the can-exchange header with its tickets, then the can't-exchange
        // header with point-not-enough tickets before invalid ones, then the my-coupon button.
        if (canExchangeCoupons != null && !canExchangeCoupons.isEmpty()) {
            CouponPointExchangeListSeparator separator1 = new CouponPointExchangeListSeparator(R.string.coupon_point_exchange_list_can_exchange);
            couponListItemList.add(separator1);
            for (Coupon coupon : canExchangeCoupons) {
                couponListItemList.add(createCouponTicket(coupon, context));
            }
        } else if (shouldShowEmptyView(canExchangeCoupons, invalidCoupons, pointNotEnoughCoupons)) {
            CouponPointExchangeListSeparator separator1 = new CouponPointExchangeListSeparator(R.string.coupon_point_exchange_list_can_exchange);
            couponListItemList.add(separator1);
            couponListItemList.add(new CouponPointExchangeEmptyView());
        }

        if (hasUnavailableCoupons(invalidCoupons, pointNotEnoughCoupons)) {
            CouponPointExchangeListSeparator separator2 = new CouponPointExchangeListSeparator(R.string.coupon_point_exchange_list_cant_exchange);
            couponListItemList.add(separator2);

            if (!pointNotEnoughCoupons.isEmpty()) {
                for (Coupon coupon : pointNotEnoughCoupons) {
                    couponListItemList.add(createCouponTicket(coupon, context));
                }
            }

            for (Coupon coupon : invalidCoupons) {
                couponListItemList.add(createCouponTicket(coupon, context));
            }
        }

        // The button is added only when some section was built. If every coupon is HIDDEN, the
        // result is empty and the presenter shows its empty state.
        if (hasListItems(couponListItemList)) {
            couponListItemList.add(new CouponPointExchangeListMyCouponBtn(R.string.coupon_point_exchange_list_my_coupon));
        }

        return couponListItemList;
    }

    @VisibleForTesting
    public void exchangePoint(long couponId, @Nullable Integer locationId, @Nullable String storeCode, @Nullable String storeName, @Nullable String channel, final OnExchangePointCouponCallBack callBack) {
        // Subscribed with a ResourceSubscriber, so each onNext emission calls onExchangeSuccess.
        // Completion does nothing.
        disposableHelper.add(couponMainRepo.exchangeCouponForPoints(couponId, locationId, storeCode, storeName, channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResourceSubscriber<CouponExchangePoint>() {
                    @Override
                    public void onNext(CouponExchangePoint model) {
                        callBack.onExchangeSuccess(model);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        callBack.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    @VisibleForTesting
    public void fetchPointAndCoupons(final OnFetchTotalPointDataAndCouponListCallBack callBack) {
        // A single success delivers point data before the list is built. This lets the presenter
        // store the balance before it shows the coupons.
        disposableHelper.add(couponMainRepo.getPointExchangeList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<CouponPointExchangeListWrapper>() {
                    @Override
                    public void onSuccess(CouponPointExchangeListWrapper couponListApiModel) {
                        // The wrapper's getters swap nulls for an empty TotalBalancePointData and
                        // an empty coupon list.
                        callBack.onPointData(couponListApiModel.getPointData());

                        List<CouponListItem> couponListItemList = buildListItems(couponListApiModel.getCoupons());
                        callBack.onCouponItems(couponListItemList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.onError(throwable);
                    }
                })
        );
    }

    @VisibleForTesting
    @androidx.annotation.NonNull
    public PointExchangeCouponTicket createCouponTicket(Coupon coupon, Context context) {
        return new PointExchangeCouponTicket(coupon, context);
    }

    public final Map<CouponPointExchangeListRepo.Group, List<Coupon>> groupByGroup(List<Coupon> couponList)
    {
        // All four keys are filled up front so that get() in the loop never returns null. Within
        // each group, coupons keep their input order.
        Map<CouponPointExchangeListRepo.Group, List<Coupon>> couponMap = new HashMap<>();

        couponMap.put(Group.CAN_EXCHANGE, new ArrayList<Coupon>());
        couponMap.put(Group.POINT_NOT_ENOUGH, new ArrayList<Coupon>());
        couponMap.put(Group.INVALID, new ArrayList<Coupon>());
        couponMap.put(Group.HIDDEN, new ArrayList<Coupon>());

        for (Coupon c : couponList) {
            couponMap.get(toGroup(c)).add(c);
        }

        return couponMap;
    }

    @VisibleForTesting
    public boolean hasListItems(List<CouponListItem> items) {
        return items != null && items.size() > 0;
    }

    @VisibleForTesting
    public boolean shouldShowEmptyView(List<Coupon> canExchangeCoupons, List<Coupon> invalidCoupons, List<Coupon> pointNotEnoughCoupons) {
        // True only when there are no exchangeable coupons and at least one point-not-enough or
        // invalid coupon exists.
        return (canExchangeCoupons == null || canExchangeCoupons.isEmpty())
                && hasUnavailableCoupons(invalidCoupons, pointNotEnoughCoupons);
    }

    @VisibleForTesting
    public boolean hasUnavailableCoupons(List<Coupon> invalidCoupons, List<Coupon> pointNotEnoughCoupons)
    {
        // A null list counts as empty, so two nulls give false.
        return (invalidCoupons != null && !invalidCoupons.isEmpty()) ||
                (pointNotEnoughCoupons != null && !pointNotEnoughCoupons.isEmpty());
    }
}
