package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.invitecode.record.viewpager.InviteCodeRecordViewPagerAdapter

/**
 * The member's invite code records (ActivityNavUtils.inviteCodeRecordNavigator); it takes no
 * arguments. Two tabs, running and ended invites, each a paged list of InviteCodeRecordViewModel;
 * a tab's title carries its total once the first page is in.
 */
class InviteCodeRecordFragment : ActionBarFragment() {

    private val viewModel: InviteCodeRecordViewModel by viewModels {
        InviteCodeRecordViewModelFactory(requireContext().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.invite_code_record_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.invite_code_record_page_title)
        val tabs = view.findViewById<TabLayout>(R.id.invite_code_record_tabs)
        val pager = view.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        val adapter = InviteCodeRecordViewPagerAdapter(requireContext())
        pager.adapter = adapter
        // One tab title per page, with its total once known (the mediator sets the titles again
        // whenever a page changes); a tap shows its page.
        val counts = listOf(viewModel.processingCount, viewModel.completeCount)
        fun title(position: Int) = adapter.getPageTitle(position) + (counts[position].value?.let { " ($it)" } ?: "")
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = title(position) }.attach()
        adapter.observeLists(viewLifecycleOwner, viewModel.processingList, viewModel.completeList)
        counts.forEachIndexed { position, count ->
            count.observe(viewLifecycleOwner) { tabs.getTabAt(position)?.text = title(position) }
        }
    }
}
