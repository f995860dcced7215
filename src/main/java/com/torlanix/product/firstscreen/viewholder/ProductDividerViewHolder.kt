/*
 * Holds a divider row that carries no data; bind leaves the inflated layout unchanged and rootView
 * simply exposes itemView.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.ProductDividerModel

class ProductDividerViewHolder(itemView: View) :
    MultiViewHolder<ProductDividerModel>(itemView) {
    val rootView: View = itemView

    override fun bind(element: ProductDividerModel, position: Int) {
    }
}
