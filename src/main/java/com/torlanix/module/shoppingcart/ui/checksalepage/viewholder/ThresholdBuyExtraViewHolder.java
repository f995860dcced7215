/*
 * Holder for the threshold buy-extra row; like BuyExtraViewHolder, its bind only forwards to the
 * base bind and fills no views of its own.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;

public class ThresholdBuyExtraViewHolder extends CheckSalePageBaseAdapter.ViewHolder<ThresholdBuyExtraWrapper> {

    public ThresholdBuyExtraViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(ThresholdBuyExtraWrapper wrapper) {
        super.bind(wrapper);
    }
}
