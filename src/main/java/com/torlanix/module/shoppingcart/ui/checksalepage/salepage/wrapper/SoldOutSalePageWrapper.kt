/*
 * Wraps a sold-out sale page. Only the view type differs from the base wrapper, and the class is
 * visible only inside its module.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

internal class SoldOutSalePageWrapper(
    salePage: SalePageList,
    selectedECouponSlaveID: Long,
    itemViewPadding: Int,
    periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper
) : BaseShoppingCartSalePageWrapper(salePage, selectedECouponSlaveID, itemViewPadding, periodSalePageWrapper) {

    /**
     * The value 4 is the only thing that separates this wrapper from the other base-wrapper
     * subclasses.
     */
    override val viewType: Int
        get() = 4
}
