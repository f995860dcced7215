/*
 * Binds one back-in-stock row inside a swipeable item view. bind() records the product id and
 * wires the product and delete clicks to the listener. bindViewModel() attaches the card to view
 * models using that id, and releaseCard() clears the card.
 */
package com.torlanix.trace.backinstock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.backinstock.view.BaseSwipeItemView
import com.torlanix.trace.backinstock.view.productcard.BackInStockProductCardView

class BackInStockItemViewHolderV2(
    val view: BaseSwipeItemView,
    private val clickListener: BackInStockItemClickListener?,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.ViewHolder(view) {

    private var productId: Int = 0

    /**
     * Null when the swipeable view is not a BackInStockProductCardView, and then every card call
     * here does nothing.
     */
    private val productCardView: BackInStockProductCardView? =
        view.swipeableView as? BackInStockProductCardView

    fun releaseCard() {
        productCardView?.clear()
    }

    /**
     * Skips binding if either owner is null; it reads productId, so bind() must run first.
     */
    fun bindViewModel() {
        val viewModelOwner = viewModelOwner ?: return
        val lifecycleOwner = lifecycleOwner ?: return
        productCardView?.bind(
            viewModelStoreOwner = viewModelOwner,
            lifecycleOwner = lifecycleOwner,
            salePageId = productId,
        )
    }

    fun bind(
        productInfo: BackInStockInfo,
    ) {
        // The SKU id is used when non-zero, otherwise the page id, so skuId 0 with salePageId 512
        // gives 512.
        productId = if (productInfo.saleProductSkuId != 0) {
            productInfo.saleProductSkuId
        } else {
            productInfo.salePageId
        }
        productCardView?.setOnClickListener { clickListener?.onProductClick(productInfo) }
        productCardView?.deleteIcon?.setOnClickListener {
            clickListener?.onDeleteClick(productInfo)
        }
    }
}
