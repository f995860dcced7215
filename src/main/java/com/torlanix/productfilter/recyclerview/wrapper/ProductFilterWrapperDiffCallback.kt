/*
 * Tells DiffUtil how two lists of filter wrappers differ, so the RecyclerView redraws only the
 * rows that changed. Rows are matched by group id for product tag groups, by option type for other
 * tag groups, and by view type for all other wrappers. Their contents are then compared on the
 * last-item flag and, for tag groups, on the identity of the tag list.
 */
package com.torlanix.productfilter.recyclerview.wrapper

import androidx.recyclerview.widget.DiffUtil

import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.OtherTagGroup
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper.ProductTagGroup

class ProductFilterWrapperDiffCallback(
    private val oldDataSet: List<ProductFilterWrapper>,
    private val newDataSet: List<ProductFilterWrapper>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldDataSet.size

    override fun getNewListSize(): Int = newDataSet.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newWrapper = newDataSet[newItemPosition]
        val oldWrapper = oldDataSet[oldItemPosition]
        return when {
            newWrapper is ProductTagGroup && oldWrapper is ProductTagGroup -> {
                // Group ids match ignoring case, so "Color" and "color" count as the same row.
                newWrapper.groupId.equals(oldWrapper.groupId, true)
            }
            newWrapper is OtherTagGroup && oldWrapper is OtherTagGroup -> {
                newWrapper.optionType.equals(oldWrapper.optionType, true)
            }
            else -> {
                newWrapper.viewType == oldWrapper.viewType
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newWrapper = newDataSet[newItemPosition]
        val oldWrapper = oldDataSet[oldItemPosition]

        // A row that gains or loses the last-item flag counts as changed even if nothing else
        // differs, because markLastItems sets this flag by position.
        if (newWrapper.isLastItem != oldWrapper.isLastItem) {
            return false
        }

        // Tag lists are compared by reference, not by content
        return when {
            newWrapper is ProductTagGroup && oldWrapper is ProductTagGroup -> {
                // Toggling isExpanded alone is enough to mark a product group as changed.
                newWrapper.tags === oldWrapper.tags && newWrapper.isExpanded == oldWrapper.isExpanded
            }

            newWrapper is OtherTagGroup && oldWrapper is OtherTagGroup -> {
                newWrapper.tags === oldWrapper.tags
            }

            else -> newWrapper == oldWrapper
        }
    }
}
