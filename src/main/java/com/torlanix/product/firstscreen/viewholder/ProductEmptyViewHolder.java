/*
 * Acts as a blank spacer row whose height comes from the model. Elevation is applied once when the
 * holder is built, and each bind copies the model's height into the view's existing layout params.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.torlanix.base.utils.ui.TorlaNixElevation;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.firstscreen.model.ProductEmptyModel;

/**
 * Product empty view holder.
 */
public class ProductEmptyViewHolder extends MultiViewHolder<ProductEmptyModel> {
    public ProductEmptyViewHolder(View itemView) {
        super(itemView);
        TorlaNixElevation.applyElevation(itemView);
    }

    @Override
    public void bind(ProductEmptyModel productModel, int position) {
        ProductEmptyModel baseItem = productModel;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // With no layout params there is nothing to resize, so the height is left unchanged.
        // Reassigning the params makes the view lay out again at the new height.
        if (layoutParams != null) {
            layoutParams.height = baseItem.getHeight();
            itemView.setLayoutParams(layoutParams);
        }
    }
}
