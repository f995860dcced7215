/*
 * Carries one SalePageList into the checkout list as a gift coupon row. It reports the fixed view
 * type 23 and zero item padding.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

@StabilityInferred(parameters = 0)
class SalePageGiftCouponItemWrapper(val salePageItem: SalePageList) : IShoppingCartWrapper {
    override val viewType: Int get() = 23

    override fun getItemViewPadding(): Int = 0
}
