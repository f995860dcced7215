/*
 * Tells the paging diff which wrappers are the same record and whether they changed. Two wrappers
 * match only when they share a subtype. Identity is compared by id and content by equals. A record
 * that switches subtype is treated as a removal plus an insertion.
 */
package com.torlanix.invitecode.record.list

import androidx.recyclerview.widget.DiffUtil

class InviteCodeRecordListWrapperDiff : DiffUtil.ItemCallback<InviteCodeRecordListWrapper>() {

    override fun areItemsTheSame(oldItem: InviteCodeRecordListWrapper, newItem: InviteCodeRecordListWrapper): Boolean {
        return if (newItem is InviteCodeRecordListWrapper.Processing && oldItem is InviteCodeRecordListWrapper.Processing) {
            newItem.id == oldItem.id
        } else if (newItem is InviteCodeRecordListWrapper.Complete && oldItem is InviteCodeRecordListWrapper.Complete) {
            newItem.id == oldItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: InviteCodeRecordListWrapper, newItem: InviteCodeRecordListWrapper): Boolean {
        return if (newItem is InviteCodeRecordListWrapper.Processing && oldItem is InviteCodeRecordListWrapper.Processing) {
            newItem == oldItem
        } else if (newItem is InviteCodeRecordListWrapper.Complete && oldItem is InviteCodeRecordListWrapper.Complete) {
            newItem == oldItem
        } else {
            false
        }
    }
}
