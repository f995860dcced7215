/*
 * Shows a spec chart entry's title in a list row, using a TextView looked up once when the holder
 * is built.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.ProductSpecChartModel

class ProductSpecChartViewHolder(
    itemView: View
) : MultiViewHolder<ProductSpecChartModel>(itemView) {
    val titleTextView: TextView = itemView.findViewById(R.id.viewholder_product_options_bar_title_textview)

    override fun bind(element: ProductSpecChartModel, position: Int) {
        // A null title becomes an empty string, so a recycled row does not keep the previous
        // item's title.
        titleTextView.text = element.title ?: ""
    }
}
