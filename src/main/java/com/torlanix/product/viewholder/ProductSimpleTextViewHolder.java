/*
 * Binds plain text and its color from the model into a row whose root view is the TextView itself.
 */
package com.torlanix.product.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.model.ProductSimpleTextModel;

public class ProductSimpleTextViewHolder extends MultiViewHolder<ProductSimpleTextModel> {
    public TextView simpleTextView;
    public ProductSimpleTextViewHolder(View itemView) {
        super(itemView);
        simpleTextView = (TextView)itemView;
    }

    @Override
    public void bind(ProductSimpleTextModel model, int position) {
        simpleTextView.setText(model.getText());
        // The color is set on every bind along with the text, so a recycled row never keeps the
        // previous row's color.
        simpleTextView.setTextColor(model.getTextColor());
    }
}
