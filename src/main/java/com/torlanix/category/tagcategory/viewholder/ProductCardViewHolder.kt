/*
 * Carries a product row's sale page id to the item view, but only when that view is a
 * ProductCardObserver. bind stores the id, startObserving clears the view's observer, and
 * bindObserver binds it to the stored id.
 */
package com.torlanix.category.tagcategory.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.category.tagcategory.data.NormalProduct
import com.torlanix.productcard.view.ProductCardObserver

class ProductCardViewHolder(
    itemView: View,
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) : TagCategoryViewHolder<NormalProduct>(itemView) {

    /**
     * Stays 0 until bind runs, so bind must come before bindObserver.
     */
    var productId = 0

    fun bind(item: NormalProduct) {
        productId = item.data.salePageId
    }

    fun startObserving() {
        (itemView as? ProductCardObserver)?.clear()
    }

    fun bindObserver() {
        (itemView as? ProductCardObserver)?.bind(
            viewModelOwner,
            lifecycleOwner,
            productId
        )
    }
}
