/*
 * Pairs the history view's four display states (items, empty, loading, error) with a presenter
 * type that declares no methods.
 */
package com.torlanix.module.coupon.ui.history;

import com.torlanix.BaseView;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItem;

import java.util.List;

public interface CouponHistoryContract {

    interface View extends BaseView<Presenter> {
        void showItems(List<CouponHistoryItem> items);

        void showEmpty();

        void showLoading();

        void showError(String error);
    }

    /**
     * CouponHistoryPresenter implements this and exposes loadHistory on its own class.
     */
    interface Presenter {
    }

}
