/*
 * Renders a gift coupon bought with points, using the same sequence as the member gift view. It
 * passes false to store info, gift features and usable place, and calls updateExchangeButton
 * instead of the gift button point update.
 */
package com.torlanix.module.coupon.ui.detail;

import android.view.View;

public class PointExchangeGiftCouponDetailView implements DetailUseCase {

    public DetailView view;

    public PointExchangeGiftCouponDetailView(DetailView view) {
        this.view = view;
    }

    @Override
    public void render(View viewAction) {
        View couponView = this.view.getCouponTicketView();
        this.view.addContentView(couponView);
        this.view.showStoreInfo(false);
        this.view.showGiftFeatures(false);
        this.view.showExchangePoint();
        this.view.showExchangeQtyLimit();
        this.view.showDefaultPeriodInfo();
        this.view.showMinPrice();
        this.view.showUsablePlace(false);
        this.view.showBranchStore();
        this.view.showName();
        this.view.showDescription();
        this.view.showPointExchangeGiftNotice();
        this.view.showUseRule();
        // The exchange button is updated after all sections and before the action view is shown
        // alone.
        this.view.updateExchangeButton();
        this.view.showOnlyChild(viewAction);
    }
}
