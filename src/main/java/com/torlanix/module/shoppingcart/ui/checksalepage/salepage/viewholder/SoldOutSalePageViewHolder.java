/*
 * Binds a sold-out sale-page wrapper to the shared SalePageItemView with the fixed type 4, never
 * looking at the shipping type as SalePageItemViewHolder does.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder;

import android.view.View;

import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SoldOutSalePageWrapper;

public class SoldOutSalePageViewHolder extends CheckSalePageBaseAdapter.ViewHolder<SoldOutSalePageWrapper> {

    public SalePageItemView salePageItemView;
    public ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener;

    public SoldOutSalePageViewHolder(View view, ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener) {
        super(view);
        this.onItemClickListener = onItemClickListener;
        initViews(view);
    }

    /**
     * The item layout must contain shoppingcart_salepage_item_view; otherwise findViewById returns
     * null and the setup call in bind fails.
     */
    private void initViews(View view) {
        this.salePageItemView = view.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(SoldOutSalePageWrapper wrapper) {
        super.bind(wrapper);
        // The type is a constant, so every sold-out row is set up alike whatever the wrapper
        // holds.
        salePageItemView.setup(wrapper, onItemClickListener, 4);
    }
}
