/*
 * Shows a product ad's text by treating the whole item view as a TextView and writing the model's
 * ad text into it on each bind.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.firstscreen.model.ProductAdModel;

/**
 * Product ad viewholder.
 * Contain: 1. SalePage AD text
 */
public class ProductAdViewHolder extends MultiViewHolder<ProductAdModel> {

    public TextView textView;

    public ProductAdViewHolder(View itemView) {
        super(itemView);

        // The cast requires the item view's root to be a TextView itself; any other root throws
        // ClassCastException when the holder is created.
        this.textView = (TextView) itemView;
    }

    @Override
    public void bind(ProductAdModel productModel, int position) {
        ProductAdModel baseItem = productModel;
        textView.setText(baseItem.getAdText());
    }
}
