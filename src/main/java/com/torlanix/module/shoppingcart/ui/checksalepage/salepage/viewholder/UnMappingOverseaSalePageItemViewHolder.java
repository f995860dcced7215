/*
 * Binds an UnMappingOverseaSalePageItemWrapper to the shared SalePageItemView, taking the setup
 * type from the wrapper itself rather than from a constant or a shipping-type switch.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder;

import android.view.View;

import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnMappingOverseaSalePageItemWrapper;

public class UnMappingOverseaSalePageItemViewHolder extends CheckSalePageBaseAdapter.ViewHolder<UnMappingOverseaSalePageItemWrapper> {

    public SalePageItemView salePageItemView;
    public ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener;

    public UnMappingOverseaSalePageItemViewHolder(View view, ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener) {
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
    public void bind(UnMappingOverseaSalePageItemWrapper wrapper) {
        super.bind(wrapper);
        // The wrapper's getViewType supplies the third argument, so this row's type depends on the
        // wrapper instance, not on this holder.
        salePageItemView.setup(wrapper,
                onItemClickListener,
                wrapper.getViewType());
    }
}
