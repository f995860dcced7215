/*
 * Pairs the key-in screen's view with its presenter: the presenter takes a typed coupon code and
 * reports loading, success, failure or a needed login back through the view callbacks.
 */
package com.torlanix.module.coupon.ui.keyin;

import com.torlanix.data.model.ecoupon.MemberCouponSetupItem;
import com.torlanix.module.coupon.ui.BaseView;

public interface CouponKeyInContract {

    interface View extends BaseView<Presenter> {
        void setWarningVisible(boolean visible);

        void showGetCouponError();

        void navigateToLogin();

        void dismissToast();

        void showCollectSuccess();
        void showTakeCouponError(String message);

        void showLoading();
        void showGiftCouponSuccess(String message, MemberCouponSetupItem item);

    }

    /**
     * takeCoupon handles both the logged-in case and the logged-out case.
     */
    interface Presenter {
        boolean isLoggedIn();
        void takeCoupon(String couponCode);
    }
}
