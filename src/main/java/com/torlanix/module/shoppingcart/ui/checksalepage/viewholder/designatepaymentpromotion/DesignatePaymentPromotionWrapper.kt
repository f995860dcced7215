/*
 * Holds the promotion items plus a mutable isExpanded flag that
 * DesignatePaymentPromotionViewHolder reads and writes. It reports view type 32 with 14dp of
 * padding.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.designatepaymentpromotion

import com.torlanix.TorlaNixApp
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.utils.ui.UiUtils

data class DesignatePaymentPromotionWrapper(
    val items: List<CreditCardPromotionItemWrapper>,
    var isExpanded: Boolean = false,
) : IShoppingCartWrapper {
    val textSizePx: Int = UiUtils.dpToPx(
        14f,
        TorlaNixApp.getResources2().displayMetrics
    )

    override fun getItemViewPadding(): Int = textSizePx

    override val viewType: Int = 32
}
