/*
 * Wraps a sale page in the unmapping state, using view type 7. It also carries the unmapping
 * shipping type string alongside the base wrapper data.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageList

class UnMappingSalePageItemWrapper(
    salePage: SalePageList,
    selectedECouponSlaveID: Long,
    val unMappingShippingType: String,
    itemViewPadding: Int,
    periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper
) : BaseShoppingCartSalePageWrapper(salePage, selectedECouponSlaveID, itemViewPadding, periodSalePageWrapper) {
    /**
     * The value 7 differs from 28, which is used by the overseas unmapping wrapper.
     */
    override val viewType: Int
        get() = 7
}
