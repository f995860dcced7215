/*
 * Drives the point-exchange coupon screen: it asks the repo for the member's point balance and
 * coupon list, or for one coupon's exchange, and hands each callback's result to the attached
 * view. The view must be attached before exchangeCoupon or loadCouponPoints runs, because both
 * call it right away and again from the callbacks. The only shared state is totalBalancePoint,
 * which the point-data callback writes and getTotalBalancePoint reads. Every callback path, errors
 * included, ends with view.showSuccess().
 */
package com.torlanix.module.coupon.ui.point;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.model.CouponExchangePoint;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.ExchangeCouponException;
import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;

import java.math.BigDecimal;
import java.util.List;

public class CouponPointExchangeListPresenter implements CouponPointExchangeListContract.Presenter {

    public CouponPointExchangeListRepo repo;

    public CouponPointExchangeListContract.View view;

    /**
     * Null until the first onPointData callback stores the fetched balance.
     */
    public BigDecimal totalBalancePoint;

    public CouponPointExchangeListPresenter(CouponPointExchangeListRepo repo) {
        this.repo = repo;
    }

    @Override
    public void attachView(@NonNull CouponPointExchangeListContract.View view) {
        this.view = view;

    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public BigDecimal getTotalBalancePoint() {
        return totalBalancePoint;
    }

    @Override
    public void exchangeCoupon(@NonNull final Coupon coupon, @NonNull CouponManager.CouponExchangeChannel channel) {
        view.hideEmpty();

        final String exchangeChannel = channel.toString();

        // These stay null when the coupon has no location data, and the repo accepts null for each
        // of them.
        String storeOuterCode = null;
        String storeName = null;
        Integer locationId = null;

        LocationListDataList locationListDataList = coupon.getLocationListDataList();
        if (null != locationListDataList) {
            storeOuterCode = coupon.getLocationListDataList().getOuterLocationCode();
            storeName = coupon.getLocationListDataList().getName();

            // Only a positive exchange location id is sent. A null, zero or negative id leaves
            // locationId null even when store code and name are set; for example, an id of 0 sends
            // null.
            if (coupon.getExchangeLocationId() != null && coupon.getExchangeLocationId() > 0) {
                locationId = coupon.getExchangeLocationId();
            }
        }

        repo.exchangePoint(coupon.getPriceMultiplier(), locationId, storeOuterCode, storeName, exchangeChannel, new CouponPointExchangeListRepo.OnExchangePointCouponCallBack()
        {

            @Override
            public void onExchangeSuccess(CouponExchangePoint couponExchangePoint)
            {
                // A null result skips the coupon update and the result dialog, but showSuccess
                // below still runs.
                if (couponExchangePoint != null) {
                    coupon.setExchangeId(couponExchangePoint.getExchangeId());
                    // 兌換後要更新上架渠道設定
                    switch (CouponManager.parseExchangeChannel(exchangeChannel)) {
                        // The channel string is parsed back from the enum's toString. Online marks
                        // the coupon online only and Offline marks it offline only. Any other
                        // parsed value leaves both flags as they were.
                        case Online:
                            coupon.setOffline(false);
                            coupon.setOnline(true);
                            break;
                        case Offline:
                            coupon.setOffline(true);
                            coupon.setOnline(false);
                            break;
                        default:
                            break;
                    }
                    view.showExchangeResult(coupon, couponExchangePoint.getCouponCode());
                }
                view.showSuccess();
            }

            @Override
            public void onError(Throwable throwable)
            {
                // Only an ExchangeCouponException shows its message. Any other error just hides
                // loading without telling the user anything.
                if (throwable instanceof ExchangeCouponException) {
                    ExchangeCouponException exception = (ExchangeCouponException) throwable;
                    view.showMessage(exception.getMessage());
                } else {
                    view.hideLoading();
                }
                view.showSuccess();
            }
        });
    }

    @Override
    public void loadCouponPoints() {
        view.hideEmpty();

        repo.fetchPointAndCoupons(new CouponPointExchangeListRepo.OnFetchTotalPointDataAndCouponListCallBack() {
            @Override
            public void onPointData(TotalBalancePointData totalPointData)
            {
                totalBalancePoint = totalPointData.getTotalBalancePoint();

                view.showPointBalance(totalBalancePoint);
                // BigDecimal.equals also compares scale, so a balance of 0.00 does not equal ZERO
                // and still shows an expiry date and amount. Only a null earliest point or an
                // exact ZERO takes the else branch, which clears the expiry date.
                if (totalPointData.getEarliestExpirationPoint() != null && !totalPointData.getEarliestExpirationPoint().getBalancePoint().equals(BigDecimal.ZERO)) {
                    view.showExpireDate(totalPointData.getEarliestExpirationPoint().getExpireDate());
                    view.showExchangePoints(totalPointData.getEarliestExpirationPoint().getBalancePoint());
                } else {
                    view.showExchangePoints(BigDecimal.ZERO);
                    view.showExpireDate(null);
                }
            }

            @Override
            public void onCouponItems(@NonNull List<CouponListItem> items)
            {
                // A null or empty list (see hasCouponItems) switches the view to its empty state
                // instead of the list.
                if (hasCouponItems(items)) {
                    view.showCouponList(items);
                } else {
                    view.showEmpty();
                }
                view.showSuccess();
            }

            @Override
            public void onError(Throwable throwable)
            {
                // A GetCouponPointListException goes to the view's load-error display. Other
                // errors only hide loading.
                if (throwable instanceof GetCouponPointListException) {
                    GetCouponPointListException error = (GetCouponPointListException) throwable;
                    view.showLoadError(error);
                } else {
                    view.hideLoading();
                }
                view.showSuccess();
            }
        });
    }

    @VisibleForTesting
    public boolean hasCouponItems(List<CouponListItem> items) {
        // True only for a non-null list with at least one item.
        return items != null && items.size() > 0;
    }
}
