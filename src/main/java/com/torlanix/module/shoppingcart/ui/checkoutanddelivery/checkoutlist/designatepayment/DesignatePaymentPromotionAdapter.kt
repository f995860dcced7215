/*
 * Shows designated-payment promotions in a list, inflating one item layout per row. It hands each
 * holder its wrapper plus a click callback that takes a promotion id. Callers supply data through
 * setItems and a listener through setSelectionListener, and until a listener is set, clicks go to
 * a no-op.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.R

class DesignatePaymentPromotionAdapter : RecyclerView.Adapter<DesignatePaymentPromotionItemViewHolder>() {

    private var items = listOf<DesignatePaymentPromotionItemWrapper>()

    private var selectionListener: ((Long) -> Unit)? = null

    // Falls back to the first position when no item is selected.
    fun getSelectedPosition(): Int {
        // For example, flags [false, true] give 1. If every flag is false, indexOfFirst gives -1,
        // which takeIf turns into null and the elvis operator turns into 0.
        return items.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DesignatePaymentPromotionItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.shoppingcart_checkout_designate_payment_promotion_item_layout,
            parent,
            false
        )
        return DesignatePaymentPromotionItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: DesignatePaymentPromotionItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, selectionListener ?: ::ignoreClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<DesignatePaymentPromotionItemWrapper>) {
        items = data
    }

    fun setSelectionListener(listener: (Long) -> Unit) {
        selectionListener = listener
    }

    companion object {
        /**
         * Matches the listener signature, so bind always receives a non-null callback even before
         * setSelectionListener is called.
         */
        private fun ignoreClick(promotionId: Long) {}
    }
}
