package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The stores the member can pick a referee from (route LocationRefereeListFragment: whether to go
 * on to the store's employees, and where it was opened from). The list, nearest store first
 * (LocationRefereeComparator), joins this host once its data is in the build. The bottom bar hides
 * while it shows.
 */
class LocationRefereeListFragment : ActionBarFragment() {

    val args: LocationRefereeListFragmentArgs?
        get() = arguments?.let { LocationRefereeListFragmentArgs.fromBundle(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
