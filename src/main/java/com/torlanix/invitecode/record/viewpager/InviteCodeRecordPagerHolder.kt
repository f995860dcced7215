/*
 * Shows one pager page: a record list with its own paged adapter, plus an empty-state layout whose
 * hint depends on the page. The init block wires the adapter, an insert observer and a vertical
 * layout manager once, when the holder is created. bind then sets the hint and submits that page's
 * PagedList. The observer swaps the empty layout for the list the first time rows are inserted.
 */
package com.torlanix.invitecode.record.viewpager

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.invitecode.record.list.InviteCodeRecordListAdapter
import com.torlanix.invitecode.record.list.InviteCodeRecordListWrapper

class InviteCodeRecordPagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val emptyLayout by itemView.bindView<View>(R.id.invite_code_record_empty_layout)
    private val recyclerView by itemView.bindView<RecyclerView>(R.id.invite_code_record_recycler_view)
    /**
     * There is one adapter per page holder, so each page pages and diffs its own list.
     */
    val listAdapter = InviteCodeRecordListAdapter()
    val emptyObserver = object : RecyclerView.AdapterDataObserver() {

        // This latches after the first non-empty insert and is never reset. Later inserts and
        // removals leave visibility as it is.
        private var hasInsertedItems = false

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {

            // An insert with itemCount 0 is ignored, so submitting an empty list leaves both views
            // as they were.
            if (!hasInsertedItems && itemCount > 0) {
                hasInsertedItems = true
                recyclerView.isVisible = true
                emptyLayout.isGone = true
            }
        }
    }

    fun bind(position: Int, data: PagedList<InviteCodeRecordListWrapper>) {
        // The pager adapter binds the processing list at position 0. Every other position gets the
        // complete-list hint.
        if (position == 0) {
            emptyLayout.findViewById<TextView>(R.id.empty_view_text).text = emptyLayout.context.getString(
                R.string.invite_code_record_empty_view_hint
            )
        } else {
            emptyLayout.findViewById<TextView>(R.id.empty_view_text).text = emptyLayout.context.getString(
                R.string.invite_code_record_complete_empty_view_hint
            )
        }

        listAdapter.submitList(data)
    }

    init {
        // The observer is registered before any list is submitted, so the first insert from
        // submitList reaches it.
        listAdapter.registerAdapterDataObserver(emptyObserver)
        recyclerView.adapter = listAdapter
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
    }
}
