package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayShippingTypeListWrapper

/** The taps on a checkout shipping row ([BaseShippingView]): the row, an overseas delivery type, or its other options. */
interface OnShippingViewItemClickListener {
    fun onRadioItemClick(position: Int, wrapper: DisplayShippingTypeListWrapper)
    fun onOverseaDeliveryClick(deliveryTypeId: Int)
    fun onOtherOptionClick(position: Int, wrapper: DisplayShippingTypeListWrapper)
}
