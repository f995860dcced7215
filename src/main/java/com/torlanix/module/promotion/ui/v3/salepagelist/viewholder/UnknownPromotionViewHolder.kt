/*
 * Holder for a wrapper of any type; binding does nothing with it.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.viewholder

import android.view.View

class UnknownPromotionViewHolder(view: View) : IPromotionViewHolder<Any>(view) {
  override fun onBindWrapper(wrapper: Any, position: Int) {}
}
