/*
 * Describes the gift promotion section header row. It reports a 14 dp padding, converted to pixels
 * from the app's display metrics when each instance is created, and a fixed view type.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion

import com.torlanix.TorlaNixApp
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.utils.ui.UiUtils

class GiftPromotionTitleWrapper : IShoppingCartWrapper {
    private val spacing: Int = UiUtils.dpToPx(14f, TorlaNixApp.getResources2().displayMetrics)
    private val itemType: Int = 34

    override fun getItemViewPadding(): Int = spacing

    override val viewType: Int get() = itemType
}
