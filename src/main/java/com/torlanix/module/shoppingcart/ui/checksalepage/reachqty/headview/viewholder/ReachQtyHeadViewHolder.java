/*
 * Fills one head row from a SalePageList entry. The row shows the entry's picture, loaded after an
 * "https:" prefix is added, and its quantity formatted through a string resource.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.headview.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.module.shoppingcart.R;

public class ReachQtyHeadViewHolder extends RecyclerView.ViewHolder {

    public final ImageView picImage;
    public final TextView qtyText;

    public ReachQtyHeadViewHolder(View itemView) {
        super(itemView);
        picImage = itemView.findViewById(R.id.shoppingcart_head_item_img);
        qtyText = itemView.findViewById(R.id.shoppingcart_head_item_qty);
    }

    public void bind(SalePageList data) {
        ImageLoader.getInstance(itemView.getContext())
                .loadImageOrBlur("https:" + data.getPicUrl(), picImage);
        // The quantity is passed to the format resource as a string, so 3 becomes "3".
        qtyText.setText(itemView.getContext().getString(R.string.shoppingcart_salepage_qty,
                String.valueOf(data.getQty())));
    }
}
