/*
 * Feeds paged invite-code records into a RecyclerView. Each item's own viewType picks the row
 * layout. Binding passes the item, which may be null, straight to the row holder. The diff
 * callback given to the superclass lets the paging adapter work out what changed between submitted
 * lists.
 */
package com.torlanix.invitecode.record.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.torlanix.R

class InviteCodeRecordListAdapter :
    PagedListAdapter<InviteCodeRecordListWrapper, InviteCodeRecordListViewHolder>(InviteCodeRecordListWrapperDiff()) {

    override fun onBindViewHolder(holder: InviteCodeRecordListViewHolder, position: Int) {
        bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteCodeRecordListViewHolder {
        return getViewHolder(parent, viewType)
    }

    private fun bind(holder: InviteCodeRecordListViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. It also prompts the
        // PagedList to load around this position.
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        val inviteCodeRecordListWrapper = getItem(position)
        // An item that has not loaded yet reports type 0, so it gets the inflated row layout.
        return inviteCodeRecordListWrapper?.viewType ?: 0
    }

    private fun getViewHolder(parent: ViewGroup, viewType: Int): InviteCodeRecordListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Types 0 and 1 inflate the same row layout. Any other value gets a bare View built in
        // code.
        return when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.invite_code_record_list_item, parent, false)
                InviteCodeRecordListViewHolder(view)
            }
            1 -> {
                val view = layoutInflater.inflate(R.layout.invite_code_record_list_item, parent, false)
                InviteCodeRecordListViewHolder(view)
            }
            else -> {
                val view = View(parent.context)
                InviteCodeRecordListViewHolder(view)
            }
        }
    }
}
