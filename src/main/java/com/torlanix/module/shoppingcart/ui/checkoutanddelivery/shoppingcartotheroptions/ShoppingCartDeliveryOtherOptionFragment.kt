package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.content.Context
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.shoppingcart.dragger.ComponentProvider

/**
 * The cart's other delivery options (temperature layers); takes the cart's data manager from the
 * cart's component.
 */
class ShoppingCartDeliveryOtherOptionFragment : RetrofitActionBarFragment() {

    @JvmField var mIShoppingCartDataManager: IShoppingCartDataManager? = null

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectDeliveryOtherOptionFragment(this)
        super.onAttach(context)
    }
}
