package com.torlanix.productbrand.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The shop's brand list (route BrandListFragment, which declares no arguments). The list view
 * (BrandListView and BrandListViewModel) joins this host once it is in the build.
 */
class BrandListFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
