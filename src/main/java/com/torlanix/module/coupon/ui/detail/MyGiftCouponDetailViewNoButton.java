/*
 * Renders the gift coupon detail with the same section sequence as the gift view with buttons,
 * except that showMinPrice and the gift button point update are left out. Store info, gift
 * features and usable place are still passed true.
 */
package com.torlanix.module.coupon.ui.detail;

import android.view.View;

public class MyGiftCouponDetailViewNoButton implements DetailUseCase {

    public DetailView view;

    public MyGiftCouponDetailViewNoButton(DetailView view) {
        this.view = view;
    }

    @Override
    public void render(View viewAction) {
        // The ticket view is added before any section is filled.
        View couponView = this.view.getCouponTicketView();
        this.view.addContentView(couponView);
        this.view.showStoreInfo(true);
        this.view.showGiftFeatures(true);
        this.view.showExchangePoint();
        this.view.showExchangeQtyLimit();
        this.view.showDefaultPeriodInfo();
        this.view.showUsablePlace(true);
        this.view.showBranchStore();
        this.view.showName();
        this.view.showDescription();
        this.view.showPointExchangeGiftNotice();
        this.view.showUseRule();
        this.view.showOnlyChild(viewAction);
    }
}
