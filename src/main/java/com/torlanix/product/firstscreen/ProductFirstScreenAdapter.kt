/*
 * Adds to ProductAdapter's holder creation by pushing listeners, cart mode and a
 * ViewModelStoreOwner into each new holder according to its type. Callers can later move every
 * pager holder to another image index without a full rebind. updatePagerCurrentIndex sends the
 * index as a payload across all items. onBindViewHolder then reads that payload, sets the position
 * on pager holders, and hands off to the parent bind.
 */
package com.torlanix.product.firstscreen

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.IProduct
import com.torlanix.product.ProductAdapter
import com.torlanix.product.firstscreen.ui.imagepager.ProductImagePagerAdapter
import com.torlanix.product.firstscreen.viewholder.AddOnsViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductPagerViewHolder
import com.torlanix.product.firstscreen.viewholder.ProductRecommendViewHolder
import com.torlanix.product.firstscreen.viewholder.SalePageBundleViewHolder

/**
 * Adds listener wiring and a shared ViewModelStoreOwner (the add-ons row's own, when given) to the
 * holders created by ProductAdapter.
 * All of these must be set before the holders are created, because they are copied into each
 * holder only once, at creation.
 */
class ProductFirstScreenAdapter : ProductAdapter() {

    var pagerImageClickListener: ProductImagePagerAdapter.OnPagerImageClickListener? = null

    var pagerItemClickListener: ProductPagerViewHolder.OnPagerViewHolderItemClickListener? = null

    var favoriteClickListener: FavoriteButton.ExternalClickListener? = null

    var pagerImagePageSelectedListener: ProductPagerViewHolder.OnPagerImagePageSelected? = null

    var pagerIndexListener: ((Int) -> Unit)? = null

    var shoppingCartMode = false

    var addOnsViewModelStoreOwner: ViewModelStoreOwner? = null

    /**
     * Set only through setViewModelStoreOwner. It serves the recommend and bundle holders, and the
     * add-ons holder when that row has no owner of its own.
     */
    private var viewModelStoreOwner: ViewModelStoreOwner? = null

    fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiViewHolder<IProduct> {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Holders of any other type are returned as the parent created them, with nothing extra
        // set.
        when (holder) {
            is ProductPagerViewHolder -> {
                holder.setImageClickListener(pagerImageClickListener)
                holder.setPageSelectedListener(pagerImagePageSelectedListener)
                holder.setItemClickListener(pagerItemClickListener)
                holder.setFavoriteClickListener(favoriteClickListener)
                holder.setShoppingCart(shoppingCartMode)
                holder.setGroupItemClickListener(pagerIndexListener)
            }

            is ProductRecommendViewHolder -> {
                holder.viewModelStoreOwner = viewModelStoreOwner
            }

            is AddOnsViewHolder -> {
                // Uses the add-ons owner when present and falls back to the shared owner. If
                // neither is set, the holder gets null.
                holder.viewModelStoreOwner = addOnsViewModelStoreOwner ?: viewModelStoreOwner
            }

            is SalePageBundleViewHolder -> {
                holder.setViewModelStoreOwner(viewModelStoreOwner)
            }
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: MultiViewHolder<out IProduct>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads this is a full bind. Otherwise the payload path below runs first and
        // still calls the parent bind with the same payloads.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payload is current pager position,
            // if the holder is Pager holder, need to set current position before binding
            val newPagerCurrentIndex = payloads.first()
            // Only the first payload is read, and only an Int counts. Other holders, or a non-Int
            // payload, skip the position step but are still bound. Example:
            // updatePagerCurrentIndex(3) gives payloads [3], so setCurrentPosition(3) runs before
            // the bind.
            if (holder is ProductPagerViewHolder && newPagerCurrentIndex is Int) {
                holder.setCurrentPosition(newPagerCurrentIndex)
            }
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun updatePagerCurrentIndex(newPagerCurrentIndex: Int) {
        // Notifies positions 0 through itemCount - 1, so every holder, not just the pager, is
        // rebound with this payload. An empty adapter notifies nothing.
        notifyItemRangeChanged(0, itemCount, newPagerCurrentIndex)
    }
}
