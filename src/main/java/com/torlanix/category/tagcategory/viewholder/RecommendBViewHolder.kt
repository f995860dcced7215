/*
 * Like the normal product holder, but the id comes straight from a ProductCardEntity. bind stores
 * salePageId, startObserving clears the view's observer, and bindObserver binds it to that id.
 * Both calls do nothing if itemView is not a ProductCardObserver.
 */
package com.torlanix.category.tagcategory.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.productcard.view.ProductCardObserver

class RecommendBViewHolder(
    itemView: View,
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) : TagCategoryViewHolder<ProductCardEntity>(itemView) {

    var productId: Int = 0

    fun bind(item: ProductCardEntity) {
        productId = item.salePageId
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
