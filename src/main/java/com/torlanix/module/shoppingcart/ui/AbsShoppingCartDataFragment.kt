package com.torlanix.module.shoppingcart.ui

import android.content.Context
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.shoppingcart.dragger.ComponentProvider

/**
 * Base of the cart's fragments: takes the cart's data manager from the cart's component.
 */
abstract class AbsShoppingCartDataFragment : RetrofitActionBarFragment() {

    @JvmField var mIShoppingCartDataManager: IShoppingCartDataManager? = null

    override fun onAttach(context: Context) {
        ComponentProvider.getShoppingCartComponent().injectDataFragment(this)
        super.onAttach(context)
    }
}
