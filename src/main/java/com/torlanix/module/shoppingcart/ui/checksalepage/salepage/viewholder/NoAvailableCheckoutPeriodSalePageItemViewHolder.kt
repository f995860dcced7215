/*
 * Binds a sale page wrapper that has no available checkout period into the shared
 * SalePageItemView, passing along the adapter's click listener. The view type 27 passed to
 * bindSalePage matches the viewType getter of NoAvailableCheckoutPeriodSalePageWrapper, so the two
 * values must change together.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder

import android.view.View
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.SalePageItemView
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.NoAvailableCheckoutPeriodSalePageWrapper

internal class NoAvailableCheckoutPeriodSalePageItemViewHolder(
    itemView: View,
    val listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<NoAvailableCheckoutPeriodSalePageWrapper>(itemView) {

    /**
     * The view is looked up once, at construction. The row layout must contain
     * shoppingcart_salepage_item_view, or the non-null property fails on assignment.
     */
    private val salePageItemView: SalePageItemView = itemView.findViewById(R.id.shoppingcart_salepage_item_view)

    override fun bind(wrapper: NoAvailableCheckoutPeriodSalePageWrapper) {
        super.bind(wrapper)
        // 27 is the view type of NoAvailableCheckoutPeriodSalePageWrapper
        salePageItemView.bindSalePage(wrapper, listener, 27)
    }
}
