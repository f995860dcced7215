/*
 * Decides whether a display pay type maps to a known statistics type, and so whether the checkout
 * list builds a row for it.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

class CheckoutListPresenter {
    fun hasStatisticsType(currentDisplayType: DisplayPayType): Boolean {
        return StatisticsTypeDef.from(currentDisplayType.statisticsTypeDef) != null
    }
}
