package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The favourites pager (wish list, browsing history, back-in-stock list), opened by the bottom
 * bar's favourite icon and ActivityNavUtils.traceListNavigator*; the tab to show comes in
 * "tracePagerSelectedPosition". Its pages (TraceSalePageListFragment, the back-in-stock list)
 * join this host once they are in the build; they set the title while hosted here.
 */
class TraceListTabFragment : ActionBarFragment() {

    val selectedPosition: Int
        get() = arguments?.getInt(ARG_SELECTED_POSITION, 0) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        const val ARG_SELECTED_POSITION = "tracePagerSelectedPosition"
    }
}
