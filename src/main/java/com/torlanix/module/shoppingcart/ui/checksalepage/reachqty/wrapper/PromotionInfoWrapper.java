/*
 * Carries one PromotionDetail for the reach-quantity list's info row; getResult returns whatever
 * the public field holds when called, so a later reassignment changes what the row binds.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper;

import com.torlanix.data.model.promotion.PromotionDetail;

/** The promotion's info row: binds its PromotionDetail. */
public class PromotionInfoWrapper implements IShoppingCartReachQtyWrapper<PromotionDetail> {

    public PromotionDetail promotionDetail;

    public PromotionInfoWrapper(PromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    @Override
    public PromotionDetail getResult() {
        return promotionDetail;
    }
}
