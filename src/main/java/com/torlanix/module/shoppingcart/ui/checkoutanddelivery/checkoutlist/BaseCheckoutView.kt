package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayPayTypeWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.data.CheckoutPaySettingDetail

/** A pay-type row of [CheckoutListView]: bound by its position, its pay type and the shop's pay settings. */
abstract class BaseCheckoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract fun bind(position: Int, wrapper: DisplayPayTypeWrapper, pay: CheckoutPaySettingDetail?)
}
