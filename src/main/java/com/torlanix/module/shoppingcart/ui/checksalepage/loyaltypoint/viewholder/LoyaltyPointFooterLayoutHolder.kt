package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.viewholder

import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterDataWrapper

/** One of the cart's loyalty-point footers (a check box to use all points, or an amount to enter). */
interface LoyaltyPointFooterLayoutHolder {
    fun bind(data: LoyaltyPointFooterDataWrapper)
}
