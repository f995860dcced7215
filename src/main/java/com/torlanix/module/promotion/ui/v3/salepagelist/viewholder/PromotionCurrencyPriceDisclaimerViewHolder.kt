/*
 * Holds the row for the currency price disclaimer wrapper; binding reads neither the wrapper nor
 * the position, so the inflated layout shows unchanged.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.viewholder

import android.view.View
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionCurrencyPriceDisclaimerWrapper

class PromotionCurrencyPriceDisclaimerViewHolder(itemView: View) :
    IPromotionViewHolder<PromotionCurrencyPriceDisclaimerWrapper>(itemView) {
    override fun onBindWrapper(wrapper: PromotionCurrencyPriceDisclaimerWrapper, position: Int) {}
}
