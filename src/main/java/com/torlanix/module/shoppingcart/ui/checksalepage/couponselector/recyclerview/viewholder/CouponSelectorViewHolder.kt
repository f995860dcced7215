package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper

/**
 * the base class for all different type's coupon selector
 * */
open class CouponSelectorViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    /**
     * Does nothing by default, so a row type with no content to bind can rely on it. Subclasses
     * check the wrapper type themselves and ignore a mismatch.
     */
    open fun bind(wrapper: CouponSelectorWrapper) {}
}
