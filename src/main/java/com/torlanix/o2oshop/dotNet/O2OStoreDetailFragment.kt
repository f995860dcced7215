package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * One physical store's page (ActivityNavUtils.o2oStoreDetailNavigator / startO2OStoreDetail with
 * the store under "o2oStore", or o2oStoreDetailNavigatorById with its id under
 * "com.torlanix.o2oshop.shopDetail"). The store's details join this host with the store part.
 */
class O2OStoreDetailFragment : ActionBarFragment() {

    /** The store handed over whole, or null when only its id was given. */
    val store: LocationListDataList?
        get() = arguments?.let { BundleCompat.getParcelable(it, "o2oStore", LocationListDataList::class.java) }

    /** The store's id when it was opened by id; 0 otherwise. */
    val storeId: Int
        get() = arguments?.getInt("com.torlanix.o2oshop.shopDetail", 0) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
