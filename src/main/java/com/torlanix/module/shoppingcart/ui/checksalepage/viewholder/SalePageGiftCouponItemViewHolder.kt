/*
 * Wraps a SalePageGiftCouponItemView and hands all binding to it. The click listener is attached
 * once when the holder is built, and each bind passes the wrapper to setupView.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter

@StabilityInferred(parameters = 0)
class SalePageGiftCouponItemViewHolder(
    itemView: View,
    listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) :
    CheckSalePageBaseAdapter.ViewHolder<SalePageGiftCouponItemWrapper>(itemView) {

    private val salePageItemView by itemView.bindView<SalePageGiftCouponItemView>(R.id.shoppingcart_salepage_item_view)

    init {
        // The listener is set only here, so rebinding never replaces it.
        salePageItemView.setOnItemClickListener(listener)
    }

    override fun bind(wrapper: SalePageGiftCouponItemWrapper) {
        salePageItemView.setupView(wrapper)
    }
}
