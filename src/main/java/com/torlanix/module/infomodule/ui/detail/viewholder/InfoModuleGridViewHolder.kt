/*
 * Holds one product grid cell and binds it in two steps. bindItem keeps a ProductCardEntity built
 * from the wrapped item. bindProductCard later passes that entity's salePageId to the item view,
 * but only if the view is a ProductCardObserver. unbindProductCard clears the view the same way.
 */
package com.torlanix.module.infomodule.ui.detail.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailViewHolder
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoCommonDetailItemListWrapper
import com.torlanix.productcard.view.ProductCardObserver

internal class InfoModuleGridViewHolder(
    itemView: View,
    private val viewModelOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : InfoModuleDetailViewHolder<InfoCommonDetailItemListWrapper>(itemView) {

    /**
     * This stays null until bindItem runs, so a bindProductCard call made before it does nothing.
     */
    private var productCardEntity: ProductCardEntity? = null

    /**
     * The cast is safe, so a view that isn't a ProductCardObserver is skipped without error.
     */
    fun unbindProductCard() {
        (itemView as? ProductCardObserver)?.clear()
    }

    fun bindProductCard() {
        productCardEntity?.let {
            (itemView as? ProductCardObserver)?.bind(viewModelOwner, lifecycleOwner, it.salePageId)
        }
    }

    override fun bindItem(item: InfoCommonDetailItemListWrapper, adapterPosition: Int) {
        // Only the entity is stored here; the card shows nothing until bindProductCard is called.
        this.productCardEntity = ProductCardEntity.from(item.item)
        itemView.contentDescription = item.item.salePageId.toString()
    }
}
