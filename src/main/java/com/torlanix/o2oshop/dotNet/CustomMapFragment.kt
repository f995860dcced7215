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
 * The stores on a map (ActivityNavUtils.startCustomMap): the stores under
 * "com.torlanix.o2oshop.shopList" and the list they came from under "shopType". The map joins this
 * host with the store part.
 */
class CustomMapFragment : ActionBarFragment() {

    val stores: List<LocationListDataList>
        get() = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "com.torlanix.o2oshop.shopList", LocationListDataList::class.java)
        }.orEmpty()

    val shopType: String?
        get() = arguments?.getString("shopType")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
