/*
 * Shows a fixed select-SKU prompt in black and enables or disables the title according to the
 * model's selected flag.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.firstscreen.model.ProductSKUModel;

/**
 * Product page sku view holder.
 * Contain: 1. SKU title text
 */
public class ProductPageSKUViewHolder extends MultiViewHolder<ProductSKUModel> {
    public TextView titleView;

    public ProductPageSKUViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.viewholder_product_options_bar_title_textview);
    }

    @Override
    public void bind(ProductSKUModel productModel, int position) {
        ProductSKUModel viewModel = productModel;

        // Colour and text come from resources rather than the model and are reapplied on every
        // bind, so a recycled view loses any earlier colour.
        this.titleView.setTextColor(itemView.getContext().getColorStateList(R.color.black));
        this.titleView.setText(itemView.getContext().getString(R.string.product_select_sku));
        // Only the enabled state differs between items: it is true when the model reports the SKU
        // as selected.
        titleView.setEnabled(viewModel.getSelected());
    }
}
