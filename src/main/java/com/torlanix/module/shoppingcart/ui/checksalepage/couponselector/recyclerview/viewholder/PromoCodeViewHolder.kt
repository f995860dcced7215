/*
 * Shows the applied promo code row. Bind formats the code and its accompanying text into one
 * string resource and wires the cancel icon to the listener's onPromoCodeClick. This row has no
 * checkbox or expiry countdown, so it extends the plain base holder rather than CouponViewHolder.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.CouponSelectorAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper

class PromoCodeViewHolder(
    view: View,
    private val clickListener: CouponSelectorAdapter.ClickListener
): CouponSelectorViewHolder(view) {

    private val context: Context = view.context
    private val promoCodeText: TextView by itemView.bindView(R.id.coupon_selector_promo_code_text)
    private val cancelIcon: View by itemView.bindView(R.id.coupon_selector_promo_code_cancel_icon)

    override fun bind(wrapper: CouponSelectorWrapper) {
        if (wrapper !is CouponSelectorWrapper.PromoCode) {
            return
        }

        // The format resource receives promoCode as its first argument and text as its second, so
        // the resource's placeholders must follow that order.
        promoCodeText.text = context.getString(R.string.shoppingcart_coupon_selector_referral_code_content,
            wrapper.promoCode, wrapper.text)

        // The listener is set on every bind; it passes no item data, so the callback does not
        // depend on which row was tapped.
        cancelIcon.setOnClickListener { onCancelClick(this@PromoCodeViewHolder, it) }
    }

    companion object {

        private fun onCancelClick(holder: PromoCodeViewHolder, v: View) {
            holder.clickListener.onPromoCodeClick()
        }
    }
}
