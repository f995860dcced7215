/*
 * Renders one promotion row and turns taps into selection requests. bind sets the title, the
 * formatted condition text, and a selected or unselected style for the card and its button. A tap
 * then hands the callback either the item's id or 0 through onItemClick, and any change to the
 * selection is left to the caller.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.module.shoppingcart.R

class DesignatePaymentPromotionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val layout by view.bindView<ConstraintLayout>(R.id.designate_payment_promotion_item_layout)
    private val titleView by view.bindView<TextView>(R.id.designate_payment_promotion_item_title)
    private val contentView by view.bindView<TextView>(R.id.designate_payment_promotion_item_content)
    private val selectedButton by view.bindView<TextView>(R.id.designate_payment_promotion_item_selected_button)

    fun bind(wrapper: DesignatePaymentPromotionItemWrapper, onClickListener: (Long) -> Unit) {
        // The click listener is replaced on every bind, so a recycled holder reports the wrapper
        // it now shows rather than an earlier one.
        layout.setOnClickListener { onItemClick(wrapper, onClickListener, it) }
        titleView.text = wrapper.title
        contentView.text = PriceFormatHelper.parseWordingPrice(wrapper.conditionTitle)

        // Both branches set the same four properties: card background, button drawable, button
        // text and text colour. Because of this, a reused view never keeps the look of the other
        // state.
        if (wrapper.isSelected) {
            layout.setBackgroundResource(R.drawable.bg_shoppingcart_designate_payment_promotion_selected)
            selectedButton.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_shoppingcart_designate_selected_button
            )
            selectedButton.text = itemView.context.getString(R.string.shoppingcart_checkout_radio_designate_promotion_clicked)
            selectedButton.setTextColor(itemView.context.getColor(com.torlanix.module.base.R.color.cms_color_white))
        } else {
            layout.setBackgroundResource(R.drawable.bg_shoppingcart_designate_payment_promotion)
            selectedButton.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_shoppingcart_designate_not_selected_button
            )
            selectedButton.text = itemView.context.getString(R.string.shoppingcart_checkout_radio_designate_promotion_not_clicked)
            selectedButton.setTextColor(itemView.context.getColor(com.torlanix.module.base.R.color.cms_color_regularBlue))
        }
    }

    companion object {
        // Clicking an already selected promotion reports 0 to clear the selection.
        private fun onItemClick(item: DesignatePaymentPromotionItemWrapper, onClickListener: (Long) -> Unit, view: View) {
            // For example, a selected item with id 42 reports 0, while the same item unselected
            // reports 42.
            if (item.isSelected) {
                onClickListener.invoke(0)
            } else {
                onClickListener.invoke(item.id)
            }
        }
    }
}
