/*
 * Moves the shared key-in view into this header's LinearLayout, detaching it first from any
 * earlier parent, since a view has one parent.
 */
package com.torlanix.module.coupon.ui.my.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.module.coupon.ui.keyin.CouponKeyInView

class MyCouponHeaderViewHolder(view: LinearLayout, keyInView: CouponKeyInView) :
    MyCouponListViewHolder(view) {

    init {
        (keyInView.parent as? ViewGroup)?.run {
            removeView(keyInView)
        }

        view.addView(keyInView)
    }
}
