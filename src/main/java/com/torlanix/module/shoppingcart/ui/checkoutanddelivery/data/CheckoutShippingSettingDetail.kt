/*
 * Carries a shop's shipping-type display settings for checkout. The list defaults to empty, but
 * callers may still set it to null.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.data

import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

data class CheckoutShippingSettingDetail(
    val shopPayTypeShippingSettingDetailList: List<ShopShippingTypeDisplaySettingDetail>? = emptyList(),
)
