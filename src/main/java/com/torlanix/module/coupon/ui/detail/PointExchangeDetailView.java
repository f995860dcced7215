/*
 * Renders a point-exchange coupon's detail without a ticket view. Points, quantity limit and
 * period come first, then the sections shared with the normal view and the point exchange notice,
 * and the button layout is hidden.
 */
package com.torlanix.module.coupon.ui.detail;

import android.view.View;

public class PointExchangeDetailView implements DetailUseCase {

    public DetailView view;

    public PointExchangeDetailView(DetailView view) {
        this.view = view;
    }

    @Override
    public void render(View viewAction) {
        this.view.showExchangePoint();
        this.view.showExchangeQtyLimit();
        this.view.showDefaultPeriodInfo();
        this.view.showLimitation();
        this.view.showUsablePlace(false);
        this.view.showUseRange();
        this.view.showName();
        this.view.showDescription();
        this.view.showPointExchangeNotice();
        this.view.showUseRule();
        this.view.hideButtonLayout();
        this.view.showOnlyChild(viewAction);
    }
}
