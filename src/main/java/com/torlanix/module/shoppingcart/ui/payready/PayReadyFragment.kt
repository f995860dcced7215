package com.torlanix.module.shoppingcart.ui.payready

import android.content.Context
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.shoppingcart.dragger.ComponentProvider
import javax.inject.Inject

/**
 * The cart's last step before payment; takes the cart's data manager from the cart's component.
 */
class PayReadyFragment : RetrofitActionBarFragment() {

    @Inject
    lateinit var shoppingCartDataManager: IShoppingCartDataManager

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectPayReadyFragment(this)
        super.onAttach(context)
    }
}
