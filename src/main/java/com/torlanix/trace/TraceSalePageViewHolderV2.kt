/*
 * Holds one favourite's product card. bind stores the sale page id and wires the click. onAttach
 * later uses that id to bind the card to a view model. onDetach clears the card. A card is only
 * bound when both owners were given.
 */
package com.torlanix.trace

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.R
import com.torlanix.base.utils.ui.TorlaNixElevation
import com.torlanix.data.bffmodel.favorite.FavoriteData
import com.torlanix.productcard.view.ProductCardListView

class TraceSalePageViewHolderV2(
    itemView: View,
    private val onItemClick: (FavoriteData, Int) -> Unit,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : TraceItemViewHolder(itemView), SwipeableViewHolder {

    private val productCard: ProductCardListView =
        itemView.findViewById(R.id.trace_product_card)

    /**
     * Set by bind. It is 0 when the favourite has no salePageId.
     */
    var itemId: Int = 0

    init {
        TorlaNixElevation.applyElevation(productCard)
    }

    fun onDetach() {
        productCard.clear()
    }

    fun onAttach() {
        if (viewModelOwner != null) {
            lifecycleOwner?.let {
                productCard.bind(
                    viewModelStoreOwner = viewModelOwner,
                    lifecycleOwner = it,
                    salePageId = itemId
                )
            }
        }
    }

    override fun getSwipeView(): View = productCard

    override fun bind(traceItem: FavoriteData) {
        this.itemId = traceItem.salePageId ?: 0
        productCard.contentDescription = itemId.toString()
        productCard.setOnClickListener {
            // The position is read at click time, so it follows removals made after binding.
            onItemClick(traceItem, adapterPosition)
        }
    }
}
