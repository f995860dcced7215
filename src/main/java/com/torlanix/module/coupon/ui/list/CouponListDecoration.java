/*
 * Sets per-row spacing for the coupon list by adapter position, treating position 0 as the header
 * row: the header gets no side margins, the first data row a 15dp top, other rows a 5dp top, every
 * row a 5dp bottom and the last row a 20dp bottom.
 */
package com.torlanix.module.coupon.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ui.UiUtils;

public class CouponListDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        final int innerMargin = UiUtils.dpToPx(5.0f, view.getContext().getResources().getDisplayMetrics());
        final int smallMargin = UiUtils.dpToPx(16.0f, view.getContext().getResources().getDisplayMetrics());

        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // 第一個項目（header 之後）
        if (position == 1) {
            outRect.top = UiUtils.dpToPx(15.0f, view.getContext().getResources().getDisplayMetrics());
        } else { // item之間
            outRect.top = innerMargin;
        }
        outRect.bottom = innerMargin;

        // itemCount includes the header, so with a header and two items the last row is position
        // 2, which gets a 5dp top and a 20dp bottom.
        if (position == itemCount - 1) { // last item
            outRect.bottom = UiUtils.dpToPx(20.0f, view.getContext().getResources().getDisplayMetrics());
        }

        // position == 0 這裡指的是keyin item
        if (position != 0) {
            outRect.left = smallMargin;
            outRect.right = smallMargin;
        }
    }
}
