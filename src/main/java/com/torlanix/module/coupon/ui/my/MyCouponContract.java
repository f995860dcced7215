/*
 * Defines both sides of the my-coupon screen: the presenter only reacts to resume, and the view
 * shows a coupon list, an error or an empty state, takes the coupon type and supplies its context.
 */
package com.torlanix.module.coupon.ui.my;

import android.content.Context;

import com.torlanix.base.config.CouponType;
import com.torlanix.module.coupon.ui.BaseView;
import com.torlanix.module.coupon.ui.my.wrapper.MyCouponListItem;

import java.util.List;

public interface MyCouponContract {

    interface View extends BaseView<Presenter> {

        void showCouponList(List<MyCouponListItem> coupon);

        void showError();

        void showEmpty();

        Context getContext();

        void setFragmentType(CouponType value);
    }

    interface Presenter {
        void onResume();
    }
}
