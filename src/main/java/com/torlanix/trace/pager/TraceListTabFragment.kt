package com.torlanix.trace.pager

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockListFragment

/**
 * The favourites pager (wish list, back-in-stock list), opened by the bottom bar's favourite icon
 * and ActivityNavUtils.traceListNavigator*; the tab to show comes in "tracePagerSelectedPosition"
 * (0 the wish list, 2 the back-in-stock list; the browsing history's page is not in the tree, so
 * 1 shows the wish list). Its pages set the title while hosted here. The tabs are plain text
 * views (Material's TabLayout needs android:lStar, see the README).
 */
class TraceListTabFragment : ActionBarFragment() {

    val selectedPosition: Int
        get() = arguments?.getInt(ARG_SELECTED_POSITION, 0) ?: 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = LinearLayout(context)
        listOf(R.string.actionbar_title_favgood, R.string.back_in_stock_management_page_title).forEachIndexed { index, title ->
            tabs.addView(TextView(context).apply {
                setText(title)
                gravity = Gravity.CENTER
                setPadding(0, TAB_PADDING, 0, TAB_PADDING)
                setOnClickListener { showPage(index) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(FrameLayout(context).apply { id = R.id.trace_list_tab_container }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) showPage(if (selectedPosition == BACK_IN_STOCK_POSITION) 1 else 0)
    }

    /** Shows the tab's page: 0 the wish list, 1 the back-in-stock list. */
    private fun showPage(tab: Int) {
        val page: Fragment = if (tab == 1) BackInStockListFragment() else TraceSalePageListFragment()
        childFragmentManager.beginTransaction().replace(R.id.trace_list_tab_container, page).commitNow()
    }

    companion object {
        const val ARG_SELECTED_POSITION = "tracePagerSelectedPosition"
        private const val BACK_IN_STOCK_POSITION = 2
        private const val TAB_PADDING = 24
    }
}
