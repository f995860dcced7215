/*
 * Fills an e-coupon row from a CouponSelectorWrapper.ECoupon using the inherited views and expiry
 * handling, and sends its two clicks to the adapter's ClickListener. The detail text calls
 * onCouponInfoClick and the checkbox calls onCouponUseClick, each with the coupon code and id.
 * Enabled state, alarm visibility and listeners are all reset on every bind, because the same
 * holder is reused for different items.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder

import android.view.View
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.CouponSelectorAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper

class ECouponViewHolder(
    view: View,
    private val clickListener: CouponSelectorAdapter.ClickListener,
    countdownManager: CountdownManager
) : CouponViewHolder(view, countdownManager) {

    override fun bind(wrapper: CouponSelectorWrapper) {
        // A wrapper of any other type returns before any view is touched, so the row keeps
        // whatever the previous bind set.
        if (wrapper !is CouponSelectorWrapper.ECoupon) {
            return
        }

        getCheckBox().isChecked = wrapper.selected
        getTypeIcon().text = getContext().getString(R.string.ico_coupon)
        getTypeText().text = getContext().getString(com.torlanix.module.shoppingcart.R.string.shoppingcart_ecoupon)
        getTitleText().text = wrapper.title
        getTagText().text = wrapper.tag
        getDisplayText().text = wrapper.validityPeriod
        getRuleText().text = wrapper.rules

        // Runs on every bind so a reused holder drops the previous coupon's countdown
        // registration.
        updateExpireTime(wrapper.expireTime)

        // Both branches set visibility and enabled state. A non-empty unusableHint shows the alarm
        // and disables the checkbox; an empty hint hides the alarm and re-enables the checkbox.
        if (wrapper.unusableHint.isNotEmpty()) {
            getUnusableAlarm().visibility = View.VISIBLE
            getAlarmText().text = wrapper.unusableHint
            getCheckBox().isEnabled = false

        } else {
            getUnusableAlarm().visibility = View.GONE
            getCheckBox().isEnabled = true
        }

        // The listeners capture this wrapper and are replaced on each bind, so clicks report the
        // item currently shown.
        getCheckDetailText().setOnClickListener { onDetailClick(this, wrapper, it) }
        getCheckBox().setOnClickListener { onCheckboxClick(this, wrapper, it) }
    }

    companion object {

        private fun onDetailClick(
            holder: ECouponViewHolder,
            wrapper: CouponSelectorWrapper,
            view: View
        ) {
            // The cast holds because this listener is attached only after bind's type check has
            // passed.
            val item = wrapper as CouponSelectorWrapper.ECoupon
            holder.clickListener.onCouponInfoClick(item.couponCode, item.id)
        }

        private fun onCheckboxClick(
            holder: ECouponViewHolder,
            wrapper: CouponSelectorWrapper,
            view: View
        ) {
            val item = wrapper as CouponSelectorWrapper.ECoupon
            holder.clickListener.onCouponUseClick(item.couponCode, item.id)
        }
    }
}
