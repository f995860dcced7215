/*
 * Renders a normal coupon's detail without adding a ticket view. It shows exchange time, tier
 * level, limitation, range, text and rules, passes false for usable place, and hides the button
 * layout before showing the action view.
 */
package com.torlanix.module.coupon.ui.detail;

import android.view.View;

public class NormalDetailView implements DetailUseCase {

    public DetailView view;

    public NormalDetailView(DetailView view) {
        this.view = view;
    }

    @Override
    public void render(View viewAction) {
        this.view.showExchangeTimeInfo();
        this.view.showMemberTierLevel();
        this.view.showLimitation();
        this.view.showUsablePlace(false);
        this.view.showUseRange();
        this.view.showName();
        this.view.showDescription();
        this.view.showNotice();
        this.view.showUseRule();
        this.view.hideButtonLayout();
        this.view.showOnlyChild(viewAction);
    }
}
