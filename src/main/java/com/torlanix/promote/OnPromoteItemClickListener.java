package com.torlanix.promote;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * A promotion product row's taps: the row itself, and its add-to-cart button.
 */
public interface OnPromoteItemClickListener {
    void onItemClick(SalePageShort salePage);

    void onAddShoppingCartClick(SalePageShort salePage);
}
