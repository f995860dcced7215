package com.torlanix.o2oshop.newlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The shop's physical store list (main tab Location, the sidebar's store item, or its route).
 * Arguments: [O2OLocationListFragmentArgs], plus the shop introduction the main tab passes. The
 * list (O2OLocationListViewModel, its repo and adapters) joins this host once they are in the
 * build.
 */
class O2OLocationListFragment : ActionBarFragment() {

    val args: O2OLocationListFragmentArgs
        get() = O2OLocationListFragmentArgs.fromBundle(arguments ?: Bundle())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
