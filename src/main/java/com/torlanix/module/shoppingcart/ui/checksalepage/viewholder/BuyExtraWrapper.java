/*
 * Describes the buy-extra row to the adapter: fixed view type 15 and a padding of 25 dp, converted
 * to pixels with the context's display metrics.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.content.Context;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper;
import com.torlanix.base.utils.ui.UiUtils;

public class BuyExtraWrapper implements IShoppingCartWrapper {

    public final Context context;

    public BuyExtraWrapper(Context context) {
        this.context = context;
    }

    @Override
    public int getViewType() {
        return 15;
    }

    @Override
    public int getItemViewPadding() {
        // Computed on each call, so the pixel value follows the metrics of the held context.
        return UiUtils.dpToPx((float) 25, context.getResources().getDisplayMetrics());
    }
}
