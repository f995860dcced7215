/*
 * Wraps a plain TextView as a row. bind does nothing, so binding never changes the text shown.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.widget.TextView;

public class ReachQtyPromotionHeadViewHolder extends IReachQtyViewHolder {

    public ReachQtyPromotionHeadViewHolder(TextView headTextView) {
        super(headTextView);
    }

    @Override
    public void bind(Object data) {

    }
}
