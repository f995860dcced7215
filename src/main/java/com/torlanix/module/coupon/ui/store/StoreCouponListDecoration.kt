/*
 * Spaces the coupon rows: each row gets side margins and a small bottom gap, the first coupon gets
 * a larger top gap and the last a larger bottom gap. Positions are counted after skipping
 * headerCount rows, so the owner must keep headerCount and setItemCount matched to the adapter.
 */
package com.torlanix.module.coupon.ui.store

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.TorlaNixApp
import com.torlanix.module.base.R

class StoreCouponListDecoration : RecyclerView.ItemDecoration() {

    private var itemCount = 0
    internal var headerCount = 0

    internal fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Position among the coupon items, not counting the header items
        val position = parent.getChildAdapterPosition(view) - headerCount

        if (position == 0) {
            outRect.top = TorlaNixApp.getResources2().getDimension(R.dimen.middle_space).toInt()
        }
        outRect.left = TorlaNixApp.getResources2().getDimension(R.dimen.middle_margin_left).toInt()
        outRect.right = TorlaNixApp.getResources2().getDimension(R.dimen.middle_margin_right).toInt()
        outRect.bottom = TorlaNixApp.getResources2().getDimension(R.dimen.small_margin_bottom).toInt()

        // Replaces the small bottom gap. With itemCount 5 this is position 4, and with itemCount 1
        // the one row gets both larger gaps.
        if (position == itemCount - 1) {
            outRect.bottom = TorlaNixApp.getResources2().getDimension(R.dimen.middle_space).toInt()
        }
    }
}
