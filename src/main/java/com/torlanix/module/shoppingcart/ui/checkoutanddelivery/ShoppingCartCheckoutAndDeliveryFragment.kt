package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.shoppingcart.dragger.ComponentProvider

/**
 * The cart's checkout-and-delivery step; takes the cart's data manager from the cart's component.
 */
class ShoppingCartCheckoutAndDeliveryFragment : RetrofitActionBarFragment() {

    @JvmField var mIShoppingCartDataManager: IShoppingCartDataManager? = null

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectCheckoutAndDeliveryFragment(this)
        super.onAttach(context)
    }
}
