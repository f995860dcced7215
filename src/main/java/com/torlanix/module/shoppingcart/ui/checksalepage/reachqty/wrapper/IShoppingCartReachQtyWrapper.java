package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper;

/**
 * One item of the reach-quantity list; the adapter picks the row by the wrapper's class and binds
 * the row to getResult().
 */
public interface IShoppingCartReachQtyWrapper<T> {
    T getResult();
}
