/*
 * Shows a product's smart tags in a list row through a SmartTagView and attaches sale-page
 * tracking data to the same view on every bind.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.category.ui.SmartTagView
import com.torlanix.product.firstscreen.model.ProductSmartTagModel

class ProductSmartTagViewHolder(itemView: View) : MultiViewHolder<ProductSmartTagModel>(itemView) {
    val smartTagView: SmartTagView = itemView.findViewById(R.id.product_smart_tag)

    override fun bind(element: ProductSmartTagModel, position: Int) {
        smartTagView.setSmartTags(
            element.smartTags,
            false,
        )
        // Tracking data is reset after the tags on each bind: the category comes from a string
        // resource through the row's context, and the sale page id is turned into text by a string
        // template.
        smartTagView.setTrackingData(
            sCategory = itemView.context.getString(com.torlanix.module.base.R.string.fa_sale_page),
            sSalePageId = "${element.salePageId}",
        )
    }
}
