/*
 * Sheet dialog for delivery and payment details that records a screen view with the analytics
 * tracker each time it starts, using a screen name from a string resource.
 */
package com.torlanix.product.deliverypayment;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.product.TorlaNixSheetDialog;

public class DeliveryPaymentDialog extends TorlaNixSheetDialog {
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.AnalyticsTracker.getInstance().trackScreenView(this.getContext().getString(R.string.product_plus_ga_screen_deliver));
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
