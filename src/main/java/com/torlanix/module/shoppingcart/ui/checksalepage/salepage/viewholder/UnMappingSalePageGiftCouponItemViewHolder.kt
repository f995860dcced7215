/*
 * Shows a gift-coupon sale page row in its unmapping state. The click listener is attached once,
 * when the holder is created, and each bind only refreshes the view through setupUnMappingView.
 * Unlike the two sale page holders above, bind does not call super.bind.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.viewholder

import android.view.View
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.UnMappingSalePageGiftCouponItemWrapper

internal class UnMappingSalePageGiftCouponItemViewHolder(
    itemView: View,
    listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<UnMappingSalePageGiftCouponItemWrapper>(itemView) {
    private val salePageItemView by itemView.bindView<SalePageGiftCouponItemView>(R.id.shoppingcart_salepage_item_view)

    init {
        // The listener is set in init instead of in bind because it stays the same for every item
        // this holder shows.
        salePageItemView.setOnItemClickListener(listener)
    }

    override fun bind(wrapper: UnMappingSalePageGiftCouponItemWrapper) {
        salePageItemView.setupUnMappingView(wrapper)
    }
}
