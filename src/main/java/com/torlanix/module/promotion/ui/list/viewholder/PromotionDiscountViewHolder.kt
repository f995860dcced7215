/*
 * Common base for the promotion list's view holders; subclasses fill the row from a
 * PromotionListItemWrapper.
 */
package com.torlanix.module.promotion.ui.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.promotion.ui.list.wrapper.PromotionListItemWrapper

abstract class PromotionDiscountViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(wrapper: PromotionListItemWrapper)
}
