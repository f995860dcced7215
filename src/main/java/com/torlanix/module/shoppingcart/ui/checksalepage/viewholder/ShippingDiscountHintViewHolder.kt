/*
 * Shows a shipping discount hint row. bind hides the temperature type label and shows the
 * wrapper's hint wording after passing it through PriceFormatHelper.parseWordingPrice. It also
 * makes the whole shipping layout call the listener's onCouponClick.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter

@StabilityInferred(parameters = 0)
class ShippingDiscountHintViewHolder(
    itemView: View,
    private val listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<ShippingDiscountHintWrapper>(
    itemView
) {

    private val shippingTypeView: TextView =
        itemView.findViewById(R.id.shipping_temperature_type)

    private val freeShippingHintView: TextView =
        itemView.findViewById(R.id.shoppingcart_salepage_free_shipping_hint)

    private val shippingLayout: LinearLayout = itemView.findViewById(R.id.shipping_layout)

    override fun bind(wrapper: ShippingDiscountHintWrapper) {

        // the temperature info is hidden
        shippingTypeView.visibility = View.GONE

        // parseWordingPrice formats the prices inside the hint wording, and its result is set on
        // the text view as is.
        val parsePriceString = PriceFormatHelper.parseWordingPrice(wrapper.hintWording)

        freeShippingHintView.text = parsePriceString

        // The click handler is replaced on every bind and does not read the wrapper, so every
        // bound row fires the same callback.
        shippingLayout.setOnClickListener {

            listener.onCouponClick()
        }
    }
}
