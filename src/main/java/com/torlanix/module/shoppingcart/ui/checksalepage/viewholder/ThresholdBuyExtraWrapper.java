package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper;

/**
 * The cart list's row of the buy-extra offer that a cart total above a threshold unlocks (view type
 * 16, ThresholdBuyExtraViewHolder).
 */
public class ThresholdBuyExtraWrapper implements IShoppingCartWrapper {

    @Override
    public int getViewType() {
        return 16;
    }
}
