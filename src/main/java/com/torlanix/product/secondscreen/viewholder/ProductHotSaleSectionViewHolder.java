/*
 * Shows a hot-sale section heading in a multi-type list: the holder looks up the title text view
 * once when it is created, and each bind writes the model's title into it.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.secondscreen.model.ProductHotSaleSectionModel;

public class ProductHotSaleSectionViewHolder extends MultiViewHolder<ProductHotSaleSectionModel> {
    public TextView titleTextView;

    public ProductHotSaleSectionViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.viewholder_product_hotsale_section_title_textview);
    }

    @Override
    public void bind(ProductHotSaleSectionModel model, int position) {
        // Runs on every bind, so a recycled row always shows the new model's title.
        titleTextView.setText(model.getTitle());
    }
}
