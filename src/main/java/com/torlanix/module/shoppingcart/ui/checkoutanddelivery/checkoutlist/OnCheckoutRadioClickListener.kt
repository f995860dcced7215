package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.DisplayPayTypeWrapper

/** The taps on a checkout pay-type row ([BaseCheckoutView]): the row, a designated-payment promotion, a channel. */
interface OnCheckoutRadioClickListener {
    fun onRadioItemClick(position: Int, wrapper: DisplayPayTypeWrapper)
    fun onDesignatePaymentPromotionClick(position: Int, promotionId: Long)
    fun onChannelClick(channelKey: String)
}
