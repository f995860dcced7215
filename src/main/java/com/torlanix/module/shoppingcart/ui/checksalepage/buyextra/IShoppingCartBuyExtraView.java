/*
 * Host view that a component notifies after a successful buy-extra or threshold fetch.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

public interface IShoppingCartBuyExtraView {
    void onBuyExtraLoaded();

    void onThresholdLoaded();
}
