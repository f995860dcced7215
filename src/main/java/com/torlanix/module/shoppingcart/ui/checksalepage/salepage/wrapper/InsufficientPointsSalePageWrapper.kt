/*
 * Wraps a sale page shown when points are insufficient and reports view type 25, which
 * SalePagePointsIsInsufficientItemViewHolder passes when binding.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class InsufficientPointsSalePageWrapper(
    salePage: SalePageList,
    selectedECouponSlaveID: Long,
    itemViewPadding: Int,
    periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper
) : BaseShoppingCartSalePageWrapper(salePage, selectedECouponSlaveID, itemViewPadding, periodSalePageWrapper) {

    /**
     * This is true whatever the sale page data says.
     */
    override val isPeriodPurchaseOnly: Boolean
        get() = true

    /**
     * The new quantity is written straight into the wrapped SalePageList.
     */
    override fun onQtyChanged(number: Int) {
        salePage.qty = number
    }

    override val viewType: Int
        get() = 25
}
