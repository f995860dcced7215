/*
 * Shows the promotion section title, with its text and size set once at construction, so later
 * binds do not change them.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter

class PromotionTitleViewHolder(itemView: View) : CheckSalePageBaseAdapter.ViewHolder<PromotionTitleWrapper>(itemView) {

    private val titleView by itemView.bindView<TextView>(R.id.promotion_type_title)

    init {
        with(titleView) {
            text = itemView.context.getString(R.string.shoppingcart_promotion_title)
            // The size is in density-independent units, so 15 becomes 30 px at density 2.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, TITLE_TEXT_SIZE_SP)
        }
    }

    companion object {
        private const val TITLE_TEXT_SIZE_SP = 15f
    }
}
