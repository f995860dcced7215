/*
 * Loads coupon usage history for the view. loadHistory shows loading, combines the location list
 * and usage history with Single.zip, and writes matching location names into history entries. On
 * success it turns the result into list items; on failure it shows an empty or error state.
 * buildItems places separator lines between histories and adds a footer stamped with the current
 * time. The subscription is handed to the shared CompositeDisposableHelper, which manages its
 * disposal.
 */
package com.torlanix.module.coupon.ui.history;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.retrofit.CompositeDisposableHelper;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.model.CouponHistory;
import com.torlanix.module.coupon.service.CouponMainRepo;
import com.torlanix.module.coupon.service.GetCouponHistoryException;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItem;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItemFooter;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItemHistory;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItemLine;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CouponHistoryPresenter implements CouponHistoryContract.Presenter {

    public CouponHistoryContract.View view;

    public CompositeDisposableHelper disposableHelper;

    public CouponMainRepo couponMainRepo;

    @Inject
    public CouponHistoryPresenter(CouponHistoryContract.View view,
                                  CompositeDisposableHelper compositeDisposableHelper,
                                  CouponMainRepo couponMainRepo) {
        this.view = view;
        this.disposableHelper = compositeDisposableHelper;
        this.couponMainRepo = couponMainRepo;
    }

    public void loadHistory() {
        view.showLoading();
        DisposableSingleObserver disposableSingleObserver = Single.zip(
                couponMainRepo.getLocationLists(),
                couponMainRepo.getUsingHistory(),
                (List<LocationListDataList> locationLists, List<CouponHistory> histories) -> {
                    for (CouponHistory history : histories) {
                        // getQuantity holds the value compared with location ids; entries where it
                        // is null are left as they are.
                        Integer shopId = history.getQuantity();
                        if (shopId == null) {
                            continue;
                        }

                        for (LocationListDataList locationList : locationLists) {
                            // Every matching location overwrites setSerialNumber, so if the same
                            // id appears twice in the location list, the last match wins.
                            if (locationList.getId() == shopId) {
                                history.setSerialNumber(locationList.getName());
                            }
                        }
                    }
                    // Returns the same list it received, with entries changed in place.
                    return histories;
                }).subscribeWith(new DisposableSingleObserver<List<CouponHistory>>() {

            @Override
            public void onSuccess(List<CouponHistory> couponHistories) {
                List<CouponHistoryItem> items = buildItems(couponHistories);
                view.showItems(items);
            }

            @Override
            public void onError(Throwable e) {
                // GetCouponHistoryException is mapped by its error type; any other error shows
                // the empty state.
                if (e instanceof GetCouponHistoryException) {
                    // Only UNKNOWN and EMPTY are handled; any other error type leaves the view as
                    // it was.
                    switch (((GetCouponHistoryException) e).errorType) {

                        case UNKNOWN:
                            view.showError(((GetCouponHistoryException) e).errorMessage);
                            break;
                        case EMPTY:
                            view.showEmpty();
                            break;
                    }
                } else {
                    view.showEmpty();
                }
            }
        });
        // Registered with the helper so the pending request can be disposed together with the
        // helper's other subscriptions.
        disposableHelper.add(disposableSingleObserver);
    }

    @VisibleForTesting
    public List<CouponHistoryItem> buildItems(List<CouponHistory> histories) {

        List<CouponHistoryItem> items = new ArrayList<>();
        for (int i = 0; i < histories.size(); i++) {
            items.add(new CouponHistoryItemHistory(histories.get(i)));
            if (i < histories.size() - 1) {
                items.add(new CouponHistoryItemLine());
            }
        }

        Date now = Calendar.getInstance().getTime();
        // The footer gets the current time in epoch milliseconds, taken when the items are built.
        items.add(new CouponHistoryItemFooter(now.getTime()));
        return items;
    }
}
