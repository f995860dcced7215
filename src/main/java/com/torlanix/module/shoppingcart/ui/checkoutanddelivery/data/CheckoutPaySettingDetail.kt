package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.data

import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

/**
 * The shop's settings of the checkout's pay types (as [CheckoutShippingSettingDetail] is for the
 * shipping types): each pay type's display setting and the channels each pay type is paid through.
 */
data class CheckoutPaySettingDetail(
    val displaySettingDetails: List<ShopPayTypeDisplaySettingDetail> = emptyList(),
    val payTypeChannelDetails: List<PayTypeChannelDetail>? = emptyList(),
)
