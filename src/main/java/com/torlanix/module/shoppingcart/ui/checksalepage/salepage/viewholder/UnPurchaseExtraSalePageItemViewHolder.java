/*
 * Binds an UnPurchaseExtraSalePageWrapper to the shared SalePageItemView, always with the fixed
 * type 17.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder;

import android.view.View;

import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnPurchaseExtraSalePageWrapper;

public class UnPurchaseExtraSalePageItemViewHolder extends CheckSalePageBaseAdapter.ViewHolder<UnPurchaseExtraSalePageWrapper> {

    public SalePageItemView salePageItemView;
    public ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener;

    public UnPurchaseExtraSalePageItemViewHolder(View view, ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener) {
        super(view);
        this.onItemClickListener = onItemClickListener;
        initViews(view);
    }

    /**
     * The layout must contain shoppingcart_salepage_item_view; otherwise salePageItemView is null
     * and bind fails.
     */
    private void initViews(View view) {
        this.salePageItemView = view.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(UnPurchaseExtraSalePageWrapper wrapper) {
        super.bind(wrapper);
        // The constant 17 is the only way this holder differs from the other sale-page holders,
        // which use 4, 7 or a shipping-based value.
        salePageItemView.setup(wrapper, onItemClickListener, 17);

    }

}
