/*
 * Holds the row for the empty-view wrapper; binding reads neither wrapper nor position, so the
 * inflated layout stays as is.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.viewholder

import android.view.View
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionEmptyViewWrapper

class PromotionEmptyViewHolder(itemView: View) :
    IPromotionViewHolder<PromotionEmptyViewWrapper>(itemView) {
    override fun onBindWrapper(wrapper: PromotionEmptyViewWrapper, position: Int) {}
}
