/*
 * Holds a tab row whose bind does nothing, so the item shows only what its inflated layout
 * defines.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.View;

import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.secondscreen.model.ProductTabModel;

public class ProductTabViewHolder extends MultiViewHolder<ProductTabModel> {
    public ProductTabViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProductTabModel model, int position) {

    }
}
