/*
 * Shows the fixed header of the gift promotion section. The text and a 15 dp text size are set
 * once in init, and nothing shown here reads the GiftPromotionTitleWrapper this holder is typed
 * for.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter

class GiftPromotionTitleViewHolder(itemView: View) :
    CheckSalePageBaseAdapter.ViewHolder<GiftPromotionTitleWrapper>(itemView) {
    private val titleTextView by itemView.bindView<TextView>(R.id.promotion_type_title)

    init {
        titleTextView.text = itemView.context.getString(R.string.shoppingcart_gift_promotion_section_title)
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }
}
