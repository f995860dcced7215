/*
 * Holder for the buy-extra row; its bind only forwards to the base bind and fills no child views.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;

public class BuyExtraViewHolder extends CheckSalePageBaseAdapter.ViewHolder<BuyExtraWrapper> {

    public BuyExtraViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BuyExtraWrapper wrapper) {
        super.bind(wrapper);
    }

}
