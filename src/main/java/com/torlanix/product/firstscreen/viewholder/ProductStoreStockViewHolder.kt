/*
 * Shows a store stock message in a list row, reusing the options bar title TextView id from the
 * row layout.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.ProductStoreStockModel

class ProductStoreStockViewHolder(
    itemView: View
) : MultiViewHolder<ProductStoreStockModel>(itemView) {
    val stockTextView: TextView = itemView.findViewById(R.id.viewholder_product_options_bar_title_textview)

    override fun bind(element: ProductStoreStockModel, position: Int) {
        // The text is assigned on every bind, so a recycled row shows the current item's stock
        // message and not a previous one.
        stockTextView.text = element.text
    }
}
