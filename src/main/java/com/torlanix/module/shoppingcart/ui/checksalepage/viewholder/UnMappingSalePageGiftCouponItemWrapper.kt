/*
 * Carries the same SalePageList payload as the gift coupon wrapper, but reports view type 26. It
 * also holds a shippingType string and an item padding given by the caller, instead of a fixed
 * zero.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

@StabilityInferred(parameters = 0)
class UnMappingSalePageGiftCouponItemWrapper(
    val salePageItem: SalePageList,
    val shippingType: String,
    private val itemViewPadding: Int
) : IShoppingCartWrapper {
    override val viewType: Int get() = 26

    override fun getItemViewPadding(): Int = itemViewPadding
}
