/*
 * Shows a static footer row for the applicable-activity list, with elevation applied once when the
 * holder is built; bind does nothing because the row displays no model data.
 */
package com.torlanix.product.firstscreen.viewholder

import android.view.View
import com.torlanix.base.utils.ui.TorlaNixElevation
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.product.firstscreen.model.ProductApplicableActivityFooterModel

class ProductApplicableActivityFooterViewHolder(itemView: View) :
    MultiViewHolder<ProductApplicableActivityFooterModel>(itemView) {

    init {
        TorlaNixElevation.applyElevation(itemView)
    }

    override fun bind(element: ProductApplicableActivityFooterModel, position: Int) {
        // no-op
    }
}
