package com.torlanix.productfilter.recyclerview.chipgroup

import androidx.recyclerview.widget.DiffUtil

/** The chips of a filter group: the same chip by tag id, redrawn when its name or selection changed. */
class FilterTagDiffCallback(
    private val oldTags: List<FilterTag>,
    private val newTags: List<FilterTag>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldTags.size

    override fun getNewListSize(): Int = newTags.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldTags[oldItemPosition].id == newTags[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldTags[oldItemPosition] == newTags[newItemPosition]
}
