/*
 * Holder for rows that show nothing: bind is empty and, unlike the other holders here, does not
 * call the base bind.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;

public class ItemEmptyViewHolder extends CheckSalePageBaseAdapter.ViewHolder<IShoppingCartWrapper> {

    public ItemEmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(IShoppingCartWrapper wrapper) {
    }

}
