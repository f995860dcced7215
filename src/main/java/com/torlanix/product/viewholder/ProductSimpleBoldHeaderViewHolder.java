/*
 * Binds a header model's text into a row whose root view is itself the TextView.
 */
package com.torlanix.product.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.model.ProductSimpleBoldHeaderModel;

public class ProductSimpleBoldHeaderViewHolder extends MultiViewHolder<ProductSimpleBoldHeaderModel> {
    public TextView headerTextView;
    public ProductSimpleBoldHeaderViewHolder(View itemView) {
        super(itemView);
        // The inflated item's root must be a TextView; any other root throws a ClassCastException
        // here.
        headerTextView = (TextView)itemView;
    }

    @Override
    public void bind(ProductSimpleBoldHeaderModel model, int position) {
        headerTextView.setText(model.getText());
    }
}
