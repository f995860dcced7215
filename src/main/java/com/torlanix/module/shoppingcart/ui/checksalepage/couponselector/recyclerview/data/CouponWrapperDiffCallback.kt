package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs coupon selector rows; CouponItem rows are matched with equals, and all other rows only by
 * reference.
 */
internal class CouponWrapperDiffCallback(
    private val oldDataSet: List<CouponSelectorWrapper>,
    private val newDataSet: List<CouponSelectorWrapper>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldDataSet.size
    }

    override fun getNewListSize(): Int {
        return newDataSet.size
    }

    /**
     * Only called when [areItemsTheSame] is true.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldDataSet[oldItemPosition]
        val newItem = newDataSet[newItemPosition]
        // For coupons already matched by areItemsTheSame, only a change in selection state counts
        // as a content change, so other field changes are not redrawn.
        return if (oldItem is CouponItem && newItem is CouponItem) {
            oldItem.isSelected() == newItem.isSelected()
        } else {
            oldItem === newItem
        }
    }

    /**
     *   1. When returns true, it will check if the item's content is the same with [areContentsTheSame].
     *   2. When returns false, it will check if item was removed or added and get notified correspondingly.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldDataSet[oldItemPosition]
        val newItem = newDataSet[newItemPosition]
        // Non-coupon rows are identical only when they are the same instance, so rebuilt headers
        // are treated as removed and then added.
        return if (oldItem is CouponItem && newItem is CouponItem) {
            oldItem == newItem
        } else {
            oldItem === newItem
        }
    }
}
