/*
 * Renders a product's specification table by inflating one row per property into the item's own
 * LinearLayout each time the holder is bound, with the title in one cell and the joined content
 * strings in the other.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.data.bffmodel.salepage.NotKeyProperty;
import com.torlanix.product.secondscreen.model.ProductSpecModel;

import java.util.List;

public class ProductSpecViewHolder extends MultiViewHolder<ProductSpecModel> {

    public LinearLayout layout;
    public ProductSpecViewHolder(View itemView) {
        super(itemView);
        // The item view itself is the row container, so the inflated layout's root must be a
        // LinearLayout or this cast throws.
        layout = (LinearLayout) itemView;
    }

    @Override
    public void bind(ProductSpecModel model, int position) {

        // A recycled holder still holds the rows of the previous model, so clearing first keeps
        // rows from piling up.
        layout.removeAllViews();

        List<NotKeyProperty> pList = model.getPropertyList();
        // One builder is reused for every property and emptied after each row is filled.
        final StringBuilder sb = new StringBuilder();
        for (NotKeyProperty p : pList) {
            View view = LayoutInflater.from(itemView.getContext()).inflate(
                    R.layout.product_salepage_product_spec_tablerow, layout, false);
            ((TextView) view.findViewById(R.id.product_salepage_product_spec_title)).setText(p.getTitle());

            // Content strings are joined with no separator, so ["Red", "Blue"] shows as "RedBlue".
            for (String content : p.getContentList())
                sb.append(content);

            ((TextView) view.findViewById(R.id.product_salepage_product_spec_content))
                    .setText(sb.toString());
            sb.delete(0, sb.length());
            layout.addView(view);
        }
    }
}
