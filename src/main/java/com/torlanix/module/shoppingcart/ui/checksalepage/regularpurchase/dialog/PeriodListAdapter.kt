/*
 * Shows the regular-order period options in a RecyclerView and picks one of two row layouts for
 * each item from its isSelected flag. getItemViewType maps each option to a view type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder hands the option to
 * PeriodViewHolder. PeriodViewHolder reports taps through the shared listener. The adapter keeps
 * no selection state of its own and reads isSelected from the list each time.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.data.RegularOrderPeriodOption

internal class PeriodListAdapter(
    private val periodList: List<RegularOrderPeriodOption>,
    private val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit
) : RecyclerView.Adapter<PeriodViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PeriodViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two constants falls back to the unselected layout, so
        // getItemViewType alone decides which row looks selected.
        val itemView = when (viewType) {
            VIEW_TYPE_SELECTED -> inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item, parent, false)
            VIEW_TYPE_UNSELECTED -> inflater.inflate(
                R.layout.shoppingcart_dropdown_dialog_list_item_unselected,
                parent,
                false
            )
            else -> inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item_unselected, parent, false)
        }
        return PeriodViewHolder(itemView, onPeriodSelectedListener)
    }

    override fun onBindViewHolder(
        holder: PeriodViewHolder,
        position: Int
    ) {
        holder.bind(periodList[position])
    }

    override fun getItemCount(): Int = periodList.size

    /**
     * For example, an option with isSelected true gets 1 and is inflated with
     * shoppingcart_dropdown_dialog_list_item, while every other option gets 0.
     */
    override fun getItemViewType(position: Int): Int = if (periodList[position].isSelected) VIEW_TYPE_SELECTED else VIEW_TYPE_UNSELECTED

    companion object {
        private const val VIEW_TYPE_SELECTED = 1
        private const val VIEW_TYPE_UNSELECTED = 0
    }
}
