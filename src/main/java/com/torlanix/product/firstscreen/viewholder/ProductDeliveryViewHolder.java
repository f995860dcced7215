package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.ProductDeliveryLayout;
import com.torlanix.product.firstscreen.model.ProductDeliveryModel;

import java.util.Collections;

/**
 * Product delivery view holder.
 * Contain: 1. Delivery Layout
 */
public class ProductDeliveryViewHolder extends MultiViewHolder<ProductDeliveryModel> {
    public ProductDeliveryLayout deliveryLayout;
    public TextView freeShippingTextView;

    public ProductDeliveryViewHolder(final View itemView) {
        super(itemView);

        this.deliveryLayout = itemView.findViewById(R.id.viewholder_product_delivery_deliverylayout);
        this.freeShippingTextView = itemView.findViewById(R.id.viewholder_product_delivery_free_shipping_text_textview);
    }

    /**
     * Null delivery info clears the layout, so a recycled holder shows none of the earlier item's.
     */
    @Override
    public void bind(ProductDeliveryModel productModel, int position) {
        if (productModel.getDeliveryInfo() != null) {
            this.deliveryLayout.setDeliveryInfo(productModel.getDeliveryInfo());
        } else {
            this.deliveryLayout.setDeliveryInfo(Collections.emptyList());
        }

        // The view is made visible here and hidden again when the text is null.
        if (productModel.getFreeShippingText() != null) {
            freeShippingTextView.setVisibility(View.VISIBLE);
            freeShippingTextView.setText(PriceFormatHelper.parseWordingPrice(productModel.getFreeShippingText()));
        } else {
            freeShippingTextView.setVisibility(View.GONE);
        }
    }
}
