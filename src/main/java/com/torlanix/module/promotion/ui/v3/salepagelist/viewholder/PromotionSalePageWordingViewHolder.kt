/*
 * Holds the row for the wording wrapper; binding reads neither the wrapper nor the position, so
 * the inflated layout shows unchanged.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.viewholder

import android.view.View
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWordingWrapper

class PromotionSalePageWordingViewHolder(itemView: View) :
    IPromotionViewHolder<PromotionSalePageWordingWrapper>(itemView) {
    override fun onBindWrapper(
        wrapper: PromotionSalePageWordingWrapper,
        position: Int
    ) {
    }
}
