/*
 * Declares the view/presenter pair for the coupon list: the view exposes display operations for
 * loading, empty state, dialogs, toasts and list updates, while the presenter exposes loading,
 * claiming, key-in visibility and resume/stop hooks for the view side to call.
 */
package com.torlanix.module.coupon.ui.list;

import com.torlanix.base.config.CouponType;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.BaseView;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;

import java.util.List;

public interface CouponListContract {

    /**
     * Extending BaseView with Presenter as its type argument ties each view to this contract's
     * presenter type.
     */
    interface View extends BaseView<CouponListContract.Presenter> {

        void showToast(String msg);

        void showDialog(String shopName);

        void showEmptyView();

        void showLoading();

        void hideLoading();

        void showRefreshing();

        void hideEmptyView();

        void showAlert(String title, String msg);

        void showKeyInDialog();

        void refreshItem(int position);

        void removeItem(int position);

        void showClaimResult(Coupon coupon, String msg);

        void showNetworkError();

        void setCouponList(List<CouponListItem> list);

        void dismissKeyIn();

        void showMessage(String msg);
    }

    interface Presenter {

        void loadCoupons();

        void claimCoupon(Coupon coupon);

        void setLoading(boolean flag);

        boolean isExchangeAvailable();

        void setKeyInVisible(boolean flag);

        CouponType getType();

        void onResume();

        void onStop();
    }
}
