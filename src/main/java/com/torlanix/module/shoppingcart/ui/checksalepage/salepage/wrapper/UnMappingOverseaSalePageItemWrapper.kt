/*
 * Wraps an overseas sale page in the unmapping state, using view type 28. It also carries the
 * shipping-area display name for the row to show.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class UnMappingOverseaSalePageItemWrapper(
    salePage: SalePageList,
    selectedECouponSlaveID: Long,
    val unMappingShippingAreaDisplayName: String,
    itemViewPadding: Int,
    periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper
) : BaseShoppingCartSalePageWrapper(salePage, selectedECouponSlaveID, itemViewPadding, periodSalePageWrapper) {
    /**
     * The value 28 selects this wrapper's row type in the list.
     */
    override val viewType: Int
        get() = 28
}
