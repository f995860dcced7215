/*
 * Renders the member's gift coupon detail by calling a fixed sequence of DetailView sections. The
 * coupon ticket view is added as content first, store info, gift features and usable place are
 * passed true, and the gift buttons are updated with points before the action view is shown alone.
 */
package com.torlanix.module.coupon.ui.detail;

import android.view.View;

public class MyGiftCouponDetailView implements DetailUseCase {

    public DetailView view;

    public MyGiftCouponDetailView(DetailView view) {
        this.view = view;
    }

    @Override
    public void render(View viewAction) {
        View couponView = this.view.getCouponTicketView();
        this.view.addContentView(couponView);
        this.view.showStoreInfo(true);
        this.view.showGiftFeatures(true);
        this.view.showExchangePoint();
        this.view.showExchangeQtyLimit();
        this.view.showDefaultPeriodInfo();
        this.view.showMinPrice();
        this.view.showUsablePlace(true);
        this.view.showBranchStore();
        this.view.showName();
        this.view.showDescription();
        this.view.showPointExchangeGiftNotice();
        this.view.showUseRule();
        this.view.updateGiftButtonsPoint();
        // Runs last, after every section has been set up.
        this.view.showOnlyChild(viewAction);
    }
}
