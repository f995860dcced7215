/*
 * Binds an insufficient-points sale page wrapper into the shared SalePageItemView, passing along
 * the adapter's click listener. The literal 25 passed to bindSalePage matches the viewType of
 * InsufficientPointsSalePageWrapper, so changing either value means changing both.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder

import android.view.View
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.InsufficientPointsSalePageWrapper

class SalePagePointsIsInsufficientItemViewHolder(
    itemView: View,
    val mListener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<InsufficientPointsSalePageWrapper>(itemView) {
    /**
     * This lookup runs once, at construction, and requires shoppingcart_salepage_item_view to be
     * present in the row layout.
     */
    private val salePageItemView: SalePageItemView = itemView.findViewById(R.id.shoppingcart_salepage_item_view)

    override fun bind(wrapper: InsufficientPointsSalePageWrapper) {
        super.bind(wrapper)
        // 25 is the view type of InsufficientPointsSalePageWrapper
        salePageItemView.bindSalePage(wrapper, mListener, 25)
    }
}
