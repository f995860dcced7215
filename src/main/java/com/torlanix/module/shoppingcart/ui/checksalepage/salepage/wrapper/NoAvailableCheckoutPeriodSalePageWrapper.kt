/*
 * Wraps a sale page that has no available checkout period. It only sets the view type and takes
 * every other behaviour from the base wrapper.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class NoAvailableCheckoutPeriodSalePageWrapper(
    salePage: SalePageList,
    selectedECouponSlaveID: Long,
    itemViewPadding: Int,
    periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper
) : BaseShoppingCartSalePageWrapper(salePage, selectedECouponSlaveID, itemViewPadding, periodSalePageWrapper) {

    /**
     * The value 27 must match the literal passed in
     * NoAvailableCheckoutPeriodSalePageItemViewHolder.bind.
     */
    override val viewType: Int
        get() = 27
}
