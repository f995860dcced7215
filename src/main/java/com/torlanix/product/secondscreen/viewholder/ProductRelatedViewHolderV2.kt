/*
 * Hosts a related-product card whose item view acts as a `ProductCardObserver`. `bind(element,
 * position)` stores the card key and hides the shopping-cart button. The owners are set
 * separately, and the no-argument `bind()` attaches the observer only once both owners are
 * non-null. `unbind()` clears the observer.
 */
package com.torlanix.product.secondscreen.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.secondscreen.model.ProductRelatedModelV2
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardObserver

class ProductRelatedViewHolderV2(
    itemView: View
) :
    MultiViewHolder<ProductRelatedModelV2>(itemView), ObserverViewHolder {

    override fun unbind() {
        (itemView as? ProductCardObserver)?.clear()
    }

    override fun bind() {
        // Copying the mutable properties into locals lets the null checks smart-cast them.
        val viewModelStoreOwner = viewModelStoreOwner
        val lifecycleOwner = lifecycleOwner
        if (viewModelStoreOwner != null &&
            lifecycleOwner != null) {
            (itemView as? ProductCardObserver)?.bind(
                viewModelStoreOwner,
                lifecycleOwner,
                productCardKey
            )
        }
    }

    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Stays 0 until `bind(element, position)` runs. Calling `bind()` before that passes 0 as the
     * key.
     */
    private var productCardKey: Int = 0

    override fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun bind(element: ProductRelatedModelV2, position: Int) {
        productCardKey = element.productCardKey
        (itemView as? ProductCardGridView)?.apply {
            // The option is copied with only the cart flag changed, so the card's other view
            // settings are kept.
            setViewOption(viewOption.copy(isShoppingCartButtonHidden = true))
        }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }
}
