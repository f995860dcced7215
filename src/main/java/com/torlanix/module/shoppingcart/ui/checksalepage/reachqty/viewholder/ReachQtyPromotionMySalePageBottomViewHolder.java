/*
 * Paints its row's background once, at construction, with the main theme color from CmsColor. bind
 * does nothing, so rebinding never changes the row.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.view.View;

import com.torlanix.base.utils.ui.CmsColor;

public class ReachQtyPromotionMySalePageBottomViewHolder extends IReachQtyViewHolder {
    public ReachQtyPromotionMySalePageBottomViewHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(CmsColor.getInstance().getMainThemeColor());
    }

    @Override
    public void bind(Object data) {

    }
}
