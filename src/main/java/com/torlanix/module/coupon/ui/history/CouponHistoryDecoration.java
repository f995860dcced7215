/*
 * Adds 15dp left and right insets to every history row, with 20dp extra above the first adapter
 * position and 20dp below the last.
 */
package com.torlanix.module.coupon.ui.history;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;

public class CouponHistoryDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // last is the item count. With a single item, position 0 takes the first branch, so that
        // item gets top spacing and no bottom spacing.
        int last = parent.getAdapter().getItemCount();
        int top = 0;
        int bottom = 0;
        DisplayMetrics displayMetrics = parent.getContext().getResources().getDisplayMetrics();

        if (parent.getChildAdapterPosition(view) == 0) {
            top = UiUtils.dpToPx(20, displayMetrics);
        } else if(parent.getChildAdapterPosition(view) == (last - 1)){
            bottom = UiUtils.dpToPx(20, displayMetrics);
        }

        outRect.set(UiUtils.dpToPx(15, displayMetrics), top, UiUtils.dpToPx(15, displayMetrics), bottom);
    }
}
