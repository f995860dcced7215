/*
 * Shows a title row whose text is set once, in init, to the non-matched-promotion string, so
 * rebinding this holder to another wrapper leaves the title unchanged.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion

import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter

class NonMatchedPromotionTitleViewHolder(itemView: View) : CheckSalePageBaseAdapter.ViewHolder<NonMatchedPromotionTitleWrapper>(itemView) {

    private val titleView by itemView.bindView<TextView>(R.id.promotion_type_title)

    init {
        titleView.text = itemView.context.getString(R.string.shoppingcart_promotion_non_match_v2)
    }
}
