package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty

import android.content.Context
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.shoppingcart.dragger.ComponentProvider

/**
 * Base of the cart's reach-quantity promotion fragments: takes the cart's data manager from the
 * cart's component.
 */
abstract class AbsShoppingCartReachQtyFragment : RetrofitActionBarFragment() {

    @JvmField var mIShoppingCartDataManager: IShoppingCartDataManager? = null

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectReachQtyFragment(this)
        super.onAttach(context)
    }
}
