package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper.IShoppingCartReachQtyWrapper;

/** One sale page of the promotion, shown as a product card with its add-to-cart button. */
public class PromotionItemWrapper implements IShoppingCartReachQtyWrapper<SalePageShort> {

    public SalePageShort salePage;

    public PromotionItemWrapper(SalePageShort salePage) {
        this.salePage = salePage;
    }

    @Override
    public SalePageShort getResult() {
        return salePage;
    }
}
