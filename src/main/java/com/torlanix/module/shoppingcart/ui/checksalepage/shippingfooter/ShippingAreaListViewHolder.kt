/*
 * Binds one shipping-area row: a radio button showing the area's name and selection, with a
 * divider below it. The checked state is taken from wrapper.isSelected on every bind, and a click
 * only reports the wrapper through onClick.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapper

class ShippingAreaListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val radioButton = itemView.findViewById<RadioButton>(R.id.overseaShippingItem)
    private val divider = itemView.findViewById<View>(R.id.overseaShippingItemDivider)

    fun bind(
        wrapper: ShippingDataWrapper,
        isLastItem: Boolean,
        onClick: (data: ShippingDataWrapper) -> Unit
    ) {
        radioButton.apply {
            text = wrapper.displayName
            isChecked = wrapper.isSelected
            setOnClickListener {
                onClick(wrapper)
            }
        }

        // Both branches are needed because holders are reused, so a former last row must get its
        // divider back.
        if (isLastItem) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
    }
}
