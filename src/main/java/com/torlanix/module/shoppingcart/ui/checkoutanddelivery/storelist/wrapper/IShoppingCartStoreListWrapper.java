package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.wrapper;

/**
 * One row of the store list: the model its view holder binds.
 */
public interface IShoppingCartStoreListWrapper<T> {
    T getResult();
}
