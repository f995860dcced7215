/*
 * Binds an UnMappingSalePageItemWrapper to the shared SalePageItemView with the fixed type 7;
 * unlike the overseas variant, it does not consult the wrapper's own view type.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder;

import android.view.View;

import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnMappingSalePageItemWrapper;

public class UnMappingSalePageItemViewHolder extends CheckSalePageBaseAdapter.ViewHolder<UnMappingSalePageItemWrapper> {

    public SalePageItemView salePageItemView;
    public ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener;

    public UnMappingSalePageItemViewHolder(View view, ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener) {
        super(view);
        this.onItemClickListener = onItemClickListener;
        // Looks up the item view through the inherited itemView rather than the constructor
        // argument.
        initViews(itemView);
    }

    private void initViews(View view) {
        this.salePageItemView = view.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(UnMappingSalePageItemWrapper wrapper) {
        super.bind(wrapper);
        // Every row of this kind gets type 7, so its look depends only on the wrapper data passed
        // alongside it.
        salePageItemView.setup(wrapper,
                onItemClickListener,
                7);
    }
}
