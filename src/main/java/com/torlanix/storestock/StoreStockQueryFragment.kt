package com.torlanix.storestock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * Where the user picks a SKU and a store district to look up a product's stock in the physical
 * stores (route StoreStockQueryFragment, argument: the product's SalePageWrapper). The picker
 * (StoreStockQueryViewModel and StoreStockQueryView) joins this host once they are in the build.
 */
class StoreStockQueryFragment : ActionBarFragment() {

    val args: StoreStockQueryFragmentArg
        get() = StoreStockQueryFragmentArg.fromBundle(arguments ?: Bundle())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
