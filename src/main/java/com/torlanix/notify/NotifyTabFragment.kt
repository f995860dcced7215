package com.torlanix.notify

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.shareprefs.NotifyMessagePrefs

/**
 * The notification screen, opened by the bottom bar's announce icon, the member zone's message
 * entry and push messages (ActivityNavUtils.notifyTabNavigator). Its two tabs are the shop's
 * messages and the member's own; the tab to show comes by its name under [ARG_TAB]. Opening it
 * clears the new-message flag that the bar's badge shows. The tree holds no message-list API, so
 * each tab shows its empty view; the rows (NotifyViewHolder, NotifySpaceDecoration) join a list
 * here once one does.
 */
class NotifyTabFragment : ActionBarFragment() {

    /** The tab named in the arguments; NormalMessage when none or an unknown name is given. */
    val selectedTab: NotifyTab
        get() = NotifyTab.entries.firstOrNull { it.toString() == arguments?.getString(ARG_TAB) }
            ?: NotifyTab.NormalMessage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notify_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.sidebar_item_announce_v2)
        val pager: ViewPager = view.findViewById(R.id.notify_viewpager)
        pager.adapter = NotifyTabAdapter()
        pager.currentItem = NotifyTab.entries.indexOf(selectedTab)
        view.findViewById<SlidingTabLayout>(R.id.notify_tabs).setViewPager(pager)
        NotifyMessagePrefs(requireContext()).clearNewNotifyMessage()
    }

    private fun tabTitle(tab: NotifyTab): Int = when (tab) {
        NotifyTab.NormalMessage -> R.string.notify_tab_normal_message
        NotifyTab.MemberMessage -> R.string.notify_tab_member_message
    }

    /** One page per tab, in NotifyTab's order; each shows the empty view. */
    private inner class NotifyTabAdapter : PagerAdapter() {
        override fun getCount(): Int = NotifyTab.entries.size

        override fun getPageTitle(position: Int): CharSequence = getString(tabTitle(NotifyTab.entries[position]))

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            TextView(container.context).apply {
                id = R.id.notify_empty_view
                gravity = Gravity.CENTER
                setText(R.string.notify_empty_message)
                container.addView(this)
            }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    companion object {
        /** The key ActivityNavUtils.notifyTabNavigator puts the tab's name under. */
        const val ARG_TAB = "com.torlanix.notifytab.tab"
    }
}
