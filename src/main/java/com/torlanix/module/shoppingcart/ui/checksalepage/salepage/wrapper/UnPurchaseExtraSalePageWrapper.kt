/*
 * Wraps an extra sale page that has not been purchased. It only overrides the view type and uses
 * the base wrapper for everything else.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class UnPurchaseExtraSalePageWrapper(
    salePage: SalePageList,
    selectedECouponSlaveID: Long,
    itemViewPadding: Int,
    periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper
) : BaseShoppingCartSalePageWrapper(salePage, selectedECouponSlaveID, itemViewPadding, periodSalePageWrapper) {

    /**
     * The value 17 selects this wrapper's row type in the list.
     */
    override val viewType: Int
        get() = 17

}
