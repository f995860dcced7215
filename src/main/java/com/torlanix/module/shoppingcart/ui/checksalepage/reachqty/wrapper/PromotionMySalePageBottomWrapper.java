package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper;

/** The footer below the cart's sale pages of the promotion; its row binds nothing. */
public class PromotionMySalePageBottomWrapper implements IShoppingCartReachQtyWrapper<PromotionMySalePageBottomWrapper> {

    @Override
    public PromotionMySalePageBottomWrapper getResult() {
        return this;
    }
}
