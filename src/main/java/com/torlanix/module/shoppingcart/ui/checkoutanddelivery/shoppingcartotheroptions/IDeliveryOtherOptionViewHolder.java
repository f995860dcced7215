/*
 * Base holder for every row of the delivery other-options list, so the adapter can bind any row
 * type through one bind call that receives both the position and the row wrapper.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IDeliveryOtherOptionViewHolder extends RecyclerView.ViewHolder {

    public IDeliveryOtherOptionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, DeliveryOtherOptionWrapper deliveryOtherOptionWrapper);
}
