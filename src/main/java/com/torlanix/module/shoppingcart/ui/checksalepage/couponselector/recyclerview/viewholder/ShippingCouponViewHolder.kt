/*
 * Fills a shipping-coupon row from a CouponSelectorWrapper.ShippingCoupon using the inherited
 * views and expiry handling, and sends its clicks to the adapter's ClickListener. The detail text
 * calls onCouponSelectClick and the checkbox calls onCouponRemoveClick, each with the coupon code
 * and id. Enabled state, alarm visibility and listeners are reassigned on each bind, because the
 * holder is reused across items.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder

import android.view.View
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.CouponSelectorAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper

class ShippingCouponViewHolder(
    view: View,
    private val clickListener: CouponSelectorAdapter.ClickListener,
    countdownManager: CountdownManager
) : CouponViewHolder(view, countdownManager) {

    override fun bind(wrapper: CouponSelectorWrapper) {
        // Any other wrapper type returns early and leaves the row showing its previous content.
        if (wrapper !is CouponSelectorWrapper.ShippingCoupon) {
            return
        }

        getCheckBox().isChecked = wrapper.selected
        getTypeIcon().text = getContext().getString(R.string.ico_coupon)
        getTypeText().text = getContext().getString(com.torlanix.module.shoppingcart.R.string.shopping_cart_shipping_coupon)
        getTitleText().text = wrapper.title
        getTagText().text = wrapper.tag
        getDisplayText().text = wrapper.validityPeriod
        getRuleText().text = wrapper.rules

        // This also clears a countdown registration left over from an earlier item.
        updateExpireTime(wrapper.expireTime)

        // Both branches are needed on recycled rows. A hint disables the checkbox and shows the
        // alarm; no hint hides the alarm and enables the checkbox again.
        if (wrapper.unusableHint.isNotEmpty()) {
            getUnusableAlarm().visibility = View.VISIBLE
            getAlarmText().text = wrapper.unusableHint
            getCheckBox().isEnabled = false

        } else {
            getUnusableAlarm().visibility = View.GONE
            getCheckBox().isEnabled = true
        }

        // Listeners are re-set on each bind so they capture the currently bound wrapper.
        getCheckDetailText().setOnClickListener { onDetailClick(this, wrapper, it) }
        getCheckBox().setOnClickListener { onCheckboxClick(this, wrapper, it) }
    }

    companion object {

        private fun onDetailClick(
            holder: ShippingCouponViewHolder,
            wrapper: CouponSelectorWrapper,
            view: View
        ) {
            // The cast cannot fail here, since the listener exists only after bind's type check
            // has passed.
            val item = wrapper as CouponSelectorWrapper.ShippingCoupon
            holder.clickListener.onCouponSelectClick(item.couponCode, item.id)
        }

        private fun onCheckboxClick(
            holder: ShippingCouponViewHolder,
            wrapper: CouponSelectorWrapper,
            view: View
        ) {
            val item = wrapper as CouponSelectorWrapper.ShippingCoupon
            holder.clickListener.onCouponRemoveClick(item.couponCode, item.id)
        }
    }
}
