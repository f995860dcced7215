/*
 * Binds a sale-page product card: a click reports the page and adapter position, and the
 * description helper is applied to the item view. When the item view is a ProductCardObserver,
 * onAttach clears it and observeProductCard binds it to the view-model and lifecycle owners. The
 * binding happens only when both owners are present; otherwise the call does nothing.
 */
package com.torlanix.module.coupon.ui.product.viewholder

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.module.coupon.ui.product.CouponProductAdapter
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.utils.setSaleProductDescription

/**
 * Coupon product V2, based on [SalePage].
 */
class CouponProductProductViewHolderV2(
    itemView: View,
    private val onItemClickListener: CouponProductAdapter.OnItemClickListener?,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) :
    CouponProductViewHolder<SalePage>(itemView) {

    private var position: Int = 0

    private val productCardObserver: ProductCardObserver? = itemView as? ProductCardObserver

    fun onAttach() {
        productCardObserver?.clear()
    }

    fun observeProductCard() {
        viewModelOwner?.let {
            lifecycleOwner?.let {
                productCardObserver?.bind(viewModelOwner, lifecycleOwner, position)
            }
        }
    }

    fun bind(data: SalePage, position: Int) {
        // The click listener captures this bind's data and position, so a recycled holder reports
        // its current item.
        itemView.setOnClickListener { onItemClicked(data, position, it) }
        this.position = data.salePageId

        setSaleProductDescription(itemView, position)
    }

    private fun onItemClicked(page: SalePage, position: Int, view: View) {
        onItemClickListener?.onProductClick(page, position)
    }
}
