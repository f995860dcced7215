/*
 * Shows or hides a pull-up prompt layout according to the model's visible flag on each bind.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.R;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.firstscreen.model.ProductPleasePullUpModel;

/**
 * Product please pull up view holder.
 */
public class ProductPleasePullUpViewHolder extends MultiViewHolder<ProductPleasePullUpModel> {

    public ConstraintLayout layout;

    public ProductPleasePullUpViewHolder(View itemView) {
        super(itemView);

        this.layout = itemView.findViewById(R.id.viewholder_product_please_pull_up_layout);
    }

    @Override
    public void bind(ProductPleasePullUpModel productModel, int position) {
        if (productModel.isVisible()) {
            layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the prompt's space, so the row's height stays the
            // same whether or not the prompt shows.
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
