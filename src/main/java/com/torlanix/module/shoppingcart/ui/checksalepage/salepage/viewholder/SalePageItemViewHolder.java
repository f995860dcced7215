/*
 * Binds a sale-page item wrapper to the shared SalePageItemView and picks the numeric type passed
 * to setup from the item's shipping type. The wrapper's raw shipping value is converted to the
 * SaleProductShippingTypeDef enum first. Several shipping types share one type number.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder;

import android.view.View;

import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SalePageItemWrapper;

public class SalePageItemViewHolder extends CheckSalePageBaseAdapter.ViewHolder<SalePageItemWrapper> {

    public SalePageItemView salePageItemView;
    public ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener;

    public SalePageItemViewHolder(View view, ShoppingCartCheckSalePageAdapter.OnItemClickListener onItemClickListener) {
        super(view);
        this.onItemClickListener = onItemClickListener;
        initViews(view);
    }

    /**
     * Final because the constructor calls it; a subclass override would otherwise run before the
     * subclass's own fields were set.
     */
    public final void initViews(View view) {
        this.salePageItemView = view.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(SalePageItemWrapper wrapper) {
        super.bind(wrapper);
        SaleProductShippingTypeDef shippingTypeDef = SaleProductShippingTypeDef.from(wrapper.getShippingTypeDef());
        // Set before the switch, so the sale page id becomes the content description even when no
        // setup runs.
        salePageItemView.setContentDescription(String.valueOf(wrapper.getSalePageId()));

        // For example, PreOrderWithWorkingDay falls through to the pre-order group and calls setup
        // with 5, while RetailStore joins the first group and gets 3.
        switch (shippingTypeDef) {
            case Normal:
            case HybridRetailStore:
            case RetailStore:
            case CustomerAppointment:
                salePageItemView.setup(wrapper, onItemClickListener, 3);
                break;
            case PreOrderWithStartDate:
            case PreOrderWithStartDateAndEndDate:
            case PreOrderWithWorkingDay:
                salePageItemView.setup(wrapper, onItemClickListener, 5);
                break;
            case CustomMade:
                salePageItemView.setup(wrapper, onItemClickListener, 6);
                break;
            case RegularOrder:
                salePageItemView.setup(wrapper, onItemClickListener, 20);
                break;
            case PartialPickup:
                salePageItemView.setup(wrapper, onItemClickListener, 22);
                break;
            // Any other shipping type skips setup, leaving the item view as its last bind left it.
            default:
                break;
        }
    }
}
