/*
 * Adds spacing around the rows of the my-coupon list: 5 dp above and below each row, 15 dp above
 * the row at position 1, and 16 dp on both sides of every row except the first.
 */
package com.torlanix.module.coupon.ui.my;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;

public class MyCouponDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int bottomSpace = UiUtils.dpToPx(5, view.getContext().getResources().getDisplayMetrics());
        int horizontalSpace = UiUtils.dpToPx(16, view.getContext().getResources().getDisplayMetrics());
        int topBreakpointSpace = UiUtils.dpToPx(15, view.getContext().getResources().getDisplayMetrics());
        // A view being removed can report NO_POSITION (-1), which gets the default spacing with
        // side margins.
        int position = parent.getChildAdapterPosition(view);
        // Example: position 1 gets 15 dp on top, 5 dp below and 16 dp on each side, each converted
        // to pixels with the display metrics.
        if (position == 1) {
            outRect.top = topBreakpointSpace;
        } else {
            outRect.top = bottomSpace;
        }
        outRect.bottom = bottomSpace;
        // The first row keeps the zero side insets that RecyclerView sets before this call, so it
        // spans the full width.
        if (position == 0) {
            return;
        }
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;

    }
}
