/*
 * Sizes a blank hot-sale spacer row to the model's height on each bind, with no elevation and no
 * other content.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.firstscreen.model.ProductHotSaleEmptyModel;

public class ProductHotSaleEmptyViewHolder extends MultiViewHolder<ProductHotSaleEmptyModel> {

	public ProductHotSaleEmptyViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bind(ProductHotSaleEmptyModel productModel, int position) {
		ProductHotSaleEmptyModel baseItem = productModel;
		ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
		// Without layout params the row keeps its current height. setLayoutParams is called again
		// so the changed height takes effect.
		if (layoutParams != null) {
			layoutParams.height = baseItem.getHeight();
			itemView.setLayoutParams(layoutParams);
		}
	}
}
