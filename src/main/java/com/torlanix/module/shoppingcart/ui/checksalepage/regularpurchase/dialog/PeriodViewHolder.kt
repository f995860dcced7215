/*
 * Shows one period option as text and passes it to the listener when the row is tapped.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.data.RegularOrderPeriodOption

internal class PeriodViewHolder(
    view: View,
    private val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * The cast requires the root of the inflated row layout to be a TextView; if it is not,
     * construction throws ClassCastException.
     */
    private val textView: TextView = itemView as TextView

    fun bind(data: RegularOrderPeriodOption) {
        textView.text = data.label
        // The listener is replaced on every bind, so a recycled row reports the option it was last
        // bound to.
        itemView.setOnClickListener {
            onPeriodSelectedListener(data)
        }
    }
}
