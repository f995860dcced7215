/*
 * Binds a model's text into a custom dotted text view, which is found once in the item layout when
 * the holder is created; each bind replaces the previous text.
 */
package com.torlanix.product.viewholder;

import android.view.View;

import com.torlanix.R;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.model.ProductDottedTextModel;
import com.torlanix.product.ui.ProductDottedTextView;

public class ProductDottedTextViewHolder extends MultiViewHolder<ProductDottedTextModel> {
    public ProductDottedTextView dottedTextView;
    public ProductDottedTextViewHolder(View itemView) {
        super(itemView);
        dottedTextView = itemView.findViewById(R.id.viewholder_product_dotted_textview);
    }

    @Override
    public void bind(ProductDottedTextModel model, int position) {
        dottedTextView.setText(model.getText());
    }
}
