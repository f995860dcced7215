/*
 * Shows a section heading by copying a CouponSelectorWrapper.Title's title into its text view. Any
 * other wrapper type leaves the view unchanged.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper

class TitleViewHolder(
    view: View
) : CouponSelectorViewHolder(view) {

    private val titleText: TextView by itemView.bindView(R.id.title)

    override fun bind(wrapper: CouponSelectorWrapper) {
        if (wrapper !is CouponSelectorWrapper.Title) {
            return
        }

        titleText.text = wrapper.title
    }
}
