package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.viewholder

import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterDataWrapper
import java.math.BigDecimal

/** What the cart's loyalty-point footer reports to its screen. */
interface LoyaltyPointsFooterListener {
    /** The footer's description icon: the rules to show. */
    fun onFooterClick(description: String)

    /** Using points switched on or off, with the points and the discount they give. */
    fun onUsingChanged(isUsing: Boolean, pointsToBeUsed: BigDecimal, discountPrice: BigDecimal)

    /** The amount field: the form to enter how much to redeem. */
    fun onInputClick(data: LoyaltyPointFooterDataWrapper)
}
