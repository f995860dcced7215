/*
 * Wraps an ordinary purchasable sale page for the check-sale-page list with view type 3, zero item
 * padding and a caller-supplied active-coupon flag. Quantity edits are written straight into the
 * wrapped SalePageList.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper

import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList

class SalePageItemWrapper(
    salePage: SalePageList,
    selectedECouponSlaveID: Long,
    override val hasActiveECoupon: Boolean,
    periodSalePageWrapper: ShoppingCartPeriodSalePageWrapper,
    isPromoCodeMatched: Boolean
) : BaseShoppingCartSalePageWrapper(salePage, selectedECouponSlaveID, 0, periodSalePageWrapper, isPromoCodeMatched) {
    /**
     * This is stored once as a field, whereas the sibling wrappers compute their view type in a
     * getter.
     */
    override val viewType: Int = 3

    override fun onQtyChanged(number: Int) {
        salePage.qty = number
    }

    /**
     * Both lists are read from the sale page on every access, so they reflect later changes to it
     * and are null when the sale page has none.
     */
    override val promotionList: List<SalePagePromotionList>?
        get() = salePage.promotionList
    override val giftList: List<SalePageGiftList>?
        get() = salePage.salePageGiftList
}
