/*
 * Fills a gift-coupon row from a CouponSelectorWrapper.GiftCoupon using the inherited views and
 * expiry handling, and sends its clicks to the adapter's ClickListener. The detail text calls
 * onCouponClick with the code, id and source, and the checkbox calls onCouponDetailClick with the
 * code and id. Every bind resets the checkbox, the alarm and the listeners, since the holder is
 * recycled.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder

import android.view.View
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.CouponSelectorAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper

class GiftCouponViewHolder(
    view: View,
    private val clickListener: CouponSelectorAdapter.ClickListener,
    countdownManager: CountdownManager
) : CouponViewHolder(view, countdownManager) {

    override fun bind(wrapper: CouponSelectorWrapper) {
        // A non-gift wrapper leaves all views as the previous bind set them.
        if (wrapper !is CouponSelectorWrapper.GiftCoupon) {
            return
        }

        getCheckBox().isChecked = wrapper.selected
        getTypeIcon().text = getContext().getString(R.string.ico_coupon)
        getTypeText().text = getContext().getString(com.torlanix.module.shoppingcart.R.string.shopping_cart_gift_coupon)
        getTitleText().text = wrapper.title
        getTagText().text = wrapper.tag
        getDisplayText().text = wrapper.validityPeriod
        getRuleText().text = wrapper.rules

        // This also unregisters any countdown left from the item the holder showed before.
        updateExpireTime(wrapper.expireTime)

        // An empty unusableHint means the coupon is selectable, so the alarm is hidden and the
        // checkbox re-enabled. Otherwise the hint is shown and the checkbox disabled.
        if (wrapper.unusableHint.isNotEmpty()) {
            getUnusableAlarm().visibility = View.VISIBLE
            getAlarmText().text = wrapper.unusableHint
            getCheckBox().isEnabled = false

        } else {
            getUnusableAlarm().visibility = View.GONE
            getCheckBox().isEnabled = true
        }

        // Replacing the listeners on each bind keeps the captured wrapper in step with the bound
        // item.
        getCheckDetailText().setOnClickListener { onDetailClick(this, wrapper, it) }
        getCheckBox().setOnClickListener { onCheckboxClick(this, wrapper, it) }
    }

    companion object {

        private fun onDetailClick(
            holder: GiftCouponViewHolder,
            wrapper: CouponSelectorWrapper,
            view: View
        ) {
            val item = wrapper as CouponSelectorWrapper.GiftCoupon
            // The wrapper's source is passed only on this path; the checkbox path sends just the
            // code and id.
            holder.clickListener.onCouponClick(item.couponCode, item.id, item.source)
        }

        private fun onCheckboxClick(
            holder: GiftCouponViewHolder,
            wrapper: CouponSelectorWrapper,
            view: View
        ) {
            val item = wrapper as CouponSelectorWrapper.GiftCoupon
            holder.clickListener.onCouponDetailClick(item.couponCode, item.id)
        }
    }
}
