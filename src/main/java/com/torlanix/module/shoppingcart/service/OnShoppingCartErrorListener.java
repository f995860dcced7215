/*
 * Callback for reporting cart errors, warnings and an empty cart.
 */
package com.torlanix.module.shoppingcart.service;

public interface OnShoppingCartErrorListener {
    void onErrorMessage(String message);

    void onWarningMessage(String str);

    void onCartEmpty();
}
