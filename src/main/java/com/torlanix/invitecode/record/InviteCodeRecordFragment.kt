package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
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
        val tabs = view.findViewById<LinearLayout>(R.id.invite_code_record_tabs)
        val pager = view.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        val adapter = InviteCodeRecordViewPagerAdapter(requireContext())
        pager.adapter = adapter
        // One tab title per page; a tap shows its page.
        val tabViews = (0 until adapter.itemCount).map { position ->
            TextView(requireContext()).apply {
                text = adapter.getPageTitle(position)
                gravity = Gravity.CENTER
                setPadding(0, TAB_PADDING, 0, TAB_PADDING)
                setOnClickListener { pager.currentItem = position }
                tabs.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        adapter.observeLists(viewLifecycleOwner, viewModel.processingList, viewModel.completeList)
        viewModel.processingCount.observe(viewLifecycleOwner) { count ->
            tabViews[0].text = "${adapter.getPageTitle(0)} ($count)"
        }
        viewModel.completeCount.observe(viewLifecycleOwner) { count ->
            tabViews[1].text = "${adapter.getPageTitle(1)} ($count)"
        }
    }

    private companion object {
        const val TAB_PADDING = 24
    }
}
