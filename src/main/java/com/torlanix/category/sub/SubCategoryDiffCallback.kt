package com.torlanix.category.sub

import androidx.recyclerview.widget.DiffUtil

/** Compares two lists of sub-category chips: the same chip is the same category; its content is its title and selection. */
class SubCategoryDiffCallback(
    private val oldList: List<SubCategoryWrapper>,
    private val newList: List<SubCategoryWrapper>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
