/*
 * Binds one catering order to its card through setup, then sets a click listener that passes this
 * same order to the caller's handler, or does nothing when the handler is null; both steps are
 * redone on every bind.
 */
package com.torlanix.cms.views.inline

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.item.CmsItemCateringReservationOrderData

@StabilityInferred(parameters = 0)
class CmsCateringReservationOrdersItemViewHolder(
    private val cardView: CmsCateringReservationOrdersCardComponentView
) : RecyclerView.ViewHolder(cardView) {

    fun bind(
        order: CmsItemCateringReservationOrderData,
        cardClickListener: ((CmsItemCateringReservationOrderData) -> Unit)?
    ) {
        cardView.setup(order)
        cardView.setOnClickListener {
            cardClickListener?.invoke(order)
        }
    }
}
