package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper;

/** The fixed head title row; its row binds nothing. */
public class PromotionHeadTitleWrapper implements IShoppingCartReachQtyWrapper<PromotionHeadTitleWrapper> {

    @Override
    public PromotionHeadTitleWrapper getResult() {
        return this;
    }
}
