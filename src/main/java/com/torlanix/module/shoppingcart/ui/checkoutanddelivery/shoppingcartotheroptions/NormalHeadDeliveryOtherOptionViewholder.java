/*
 * Holder for rows that only display their inflated layout; bind does nothing, so the content comes
 * entirely from the XML and the wrapper is ignored.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.View;

public class NormalHeadDeliveryOtherOptionViewholder extends IDeliveryOtherOptionViewHolder {

    public NormalHeadDeliveryOtherOptionViewholder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position, DeliveryOtherOptionWrapper deliveryOtherOptionWrapper) {

    }

}
