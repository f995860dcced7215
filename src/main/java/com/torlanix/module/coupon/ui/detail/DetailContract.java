/*
 * Defines the two sides of the coupon detail screen. The View only renders what it is told (a
 * coupon, a code, messages, dialogs, loading state) and can close itself. The Presenter takes
 * refresh, click, exchange and download requests and answers price and exchangeability queries.
 * Because View extends BaseView parameterized by Presenter, each view is tied to this presenter
 * type.
 */
package com.torlanix.module.coupon.ui.detail;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.ui.BaseView;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.math.BigDecimal;

public interface DetailContract {

    interface View extends BaseView<Presenter> {

        void showCoupon(Coupon coupon);

        void showCouponWithMessage(Coupon coupon, String msg);

        void showLoading();

        void hideLoading();

        void showDownloadError();

        void showMessage(String msg);

        void showDialog(String title, String msg);

        void showToast(String msg);

        void showCouponCode(Coupon coupon, String code);

        void showTitle(@Nullable String titleRes);

        void showExchangeSuccess();

        void finishView();
    }

    interface Presenter {

        void refresh();

        void onCouponClick(Coupon coupon);

        /**
         * Returns a boxed Boolean, so null is possible by type and callers should not unbox the
         * result unchecked.
         */
        Boolean isExchangeable();

        BigDecimal getPrice();

        /**
         * Both arguments are marked non-null, so callers must resolve the coupon and choose a
         * CouponManager.CouponExchangeChannel before calling.
         */
        void exchangeCoupon(@NonNull Coupon coupon, @NonNull CouponManager.CouponExchangeChannel exchangeChannel);

        void downloadCoupon(Coupon coupon);
    }
}
